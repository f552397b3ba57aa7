/*
 * Loads the dismissed version name and its timestamp from appUpdateDataStore in one read, and
 * pairs them into a Dismissal.
 */
package app.datastore

import android.content.Context
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/** 读取当前的忽略状态 */
class DismissalStore @Inject constructor(
    @ApplicationContext internal val context: Context,
) {
    @JvmField internal val versionKey = stringPreferencesKey("dismissed_version_name")
    @JvmField internal val atMsKey = longPreferencesKey("dismissed_at_ms")

    /**
     * 一次性读取当前记录的 Dismissal。
     */
    suspend fun loadDismissal(): Dismissal {
        // One snapshot taken with first() keeps both fields from the same preferences state;
        // either field may be null if it was never written.
        val prefs = context.appUpdateDataStore.data.first()
        return Dismissal(
            version = prefs[versionKey],
            atMs = prefs[atMsKey],
        )
    }
}
