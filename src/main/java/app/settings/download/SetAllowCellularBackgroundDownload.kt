/*
 * This command is queued by the repository and, when the queue invokes it, saves the background
 * cellular download flag.
 */
package app.settings.download

import androidx.datastore.preferences.core.edit

class SetAllowCellularBackgroundDownload(private val store: DownloadSettingsRepository, private val value: Boolean) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // This cast requires the repository's store to be a DownloadSettingsStore, since only that
        // type exposes the DataStore and keys.
        val settingsStore = store.store as DownloadSettingsStore
        settingsStore.dataStore.edit { preferences ->
            preferences[settingsStore.allowCellularBackgroundDownloadKey] = value
        }
    }
}
