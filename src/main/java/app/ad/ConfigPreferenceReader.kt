/*
 * Reads and writes single string values in the ad config DataStore, prefixing each key with
 * "config_".
 */
package app.ad

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.first

open class ConfigPreferenceReader @Inject constructor(
    @ApplicationContext val context: Context,
) {
    open suspend fun readConfigValue(key: String): String? {
        // Takes only the current snapshot; for key "timeout" it looks up "config_timeout" and
        // returns null when that entry is absent.
        return context.adConfigDataStore.data.first()[stringPreferencesKey("config_$key")]
    }

    /** Stores [value] under [key], where [readConfigValue] finds it. */
    open suspend fun writeConfigValue(key: String, value: String) {
        context.adConfigDataStore.edit { it[stringPreferencesKey("config_$key")] = value }
    }
}
