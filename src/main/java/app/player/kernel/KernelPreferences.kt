package app.player.kernel

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class KernelPreferences @Inject constructor(
    @ApplicationContext val context: Context
) {

    /**
     * The kernel choice is stored as a string under "kernel_id".
     */
    val kernelIdKey: Preferences.Key<String> = stringPreferencesKey("kernel_id")

    /**
     * The store is created on the first dataStore() call.
     */
    private val store = lazy(LazyThreadSafetyMode.NONE) {
        context.settingsDataStore.data.map { prefs ->
            // An unknown or missing id reads as the default kernel.
            KernelSnapshot(SpeedRange.entries.firstOrNull { it.id == prefs[kernelIdKey] } ?: SpeedRange.DEFAULT)
        }
    }

    /**
     * Each collector reads the stored kernel choice as a [KernelSnapshot].
     */
    fun dataStore(): Flow<KernelSnapshot> = store.value
}
