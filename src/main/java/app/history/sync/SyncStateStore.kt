package app.history.sync

import android.content.Context
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * 持有应用 Context，供访问历史同步 DataStore。
 */
class SyncStateStore @Inject constructor(
    @ApplicationContext val context: Context,
) {
    /** Stores the server time the next pull of [scope] starts from; 0 pulls everything again. */
    suspend fun setServerTimeMs(scope: String, serverTime: Long) {
        context.historySyncDataStore.edit { prefs ->
            prefs[doublePreferencesKey(SYNC_CURSOR_KEY_PREFIX + scope)] = serverTime.toDouble()
        }
    }
}
