/*
 * Turns the preferences DataStore into DownloadSettings snapshots and fills in defaults for keys
 * that were never written. It also exposes the parallel download limit as a plain number. The Set
 * command classes write through these same key fields, so a key renamed here changes what both
 * sides read and write.
 */
package app.settings.download

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DownloadSettingsStore @Inject constructor(
    val dataStore: DataStore<Preferences>,
) : DownloadRequestRef {
    val preventAutoLockKey = booleanPreferencesKey("prevent_auto_lock_on_download")
    val concurrentDownloadCountKey = intPreferencesKey("concurrent_download_count")
    val allowCellularDownloadKey = booleanPreferencesKey("allow_cellular_download")
    val allowCellularBackgroundDownloadKey = booleanPreferencesKey("allow_cellular_background_download")
    val allowCellularUploadKey = booleanPreferencesKey("allow_cellular_upload")

    /**
     * This emits a new full snapshot each time the stored preferences change. Missing flags
     * default to false for auto-lock and to true for the cellular options.
     */
    override val settingsFlow: Flow<DownloadSettings> = dataStore.data.map { preferences ->
        DownloadSettings(
            preventAutoLockOnDownload = preferences[preventAutoLockKey] ?: false,
            concurrentDownloadCount =
            when (preferences[concurrentDownloadCountKey]) {
                1 -> ConcurrentDownloadCount.ONE
                2 -> ConcurrentDownloadCount.TWO
                3 -> ConcurrentDownloadCount.THREE
                else -> ConcurrentDownloadCount.TWO
            },
            allowCellularDownload = preferences[allowCellularDownloadKey] ?: true, // デフォルトはモバイル許可
            allowCellularBackgroundDownload = preferences[allowCellularBackgroundDownloadKey] ?: true, // デフォルトはバックグラウンド許可
            allowCellularUpload = preferences[allowCellularUploadKey] ?: true, // デフォルトはモバイル許可
        )
    }

    /**
     * This is derived from settingsFlow, so the same fallback applies: a stored 7 emits TWO's
     * value.
     */
    override val concurrentDownloads: Flow<Int> = settingsFlow.map { it.concurrentDownloadCount.value }
}
