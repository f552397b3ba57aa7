/*
 * This command is queued by the repository and, when the queue invokes it, saves the cellular
 * download flag.
 */
package app.settings.download

import androidx.datastore.preferences.core.edit

class SetAllowCellularDownload(private val store: DownloadSettingsRepository, private val value: Boolean) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // This cast requires the repository's store to be a DownloadSettingsStore, since that type
        // holds the DataStore and keys.
        val settingsStore = store.store as DownloadSettingsStore
        settingsStore.dataStore.edit { preferences ->
            preferences[settingsStore.allowCellularDownloadKey] = value
        }
    }
}
