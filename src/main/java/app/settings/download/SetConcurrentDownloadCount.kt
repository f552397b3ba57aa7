/*
 * This command is queued by the repository and saves the enum's numeric value. The store reads
 * that number back as 1, 2 or 3 and treats anything else as TWO.
 */
package app.settings.download

import androidx.datastore.preferences.core.edit

class SetConcurrentDownloadCount(private val store: DownloadSettingsRepository, private val value: ConcurrentDownloadCount) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // This cast requires the repository's store to be a DownloadSettingsStore, since only that
        // type exposes the DataStore and keys.
        val settingsStore = store.store as DownloadSettingsStore
        settingsStore.dataStore.edit { preferences ->
            preferences[settingsStore.concurrentDownloadCountKey] = value.value
        }
    }
}
