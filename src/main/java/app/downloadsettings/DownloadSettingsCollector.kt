package app.downloadsettings

import app.settings.download.DownloadSettings
import kotlinx.coroutines.flow.FlowCollector

/**
 * Store collector of the download and upload settings page. A pending toggle that the stored
 * settings already show is dropped; each remaining one is layered onto the stored settings in map
 * order, and the page renders the result.
 */
class DownloadSettingsCollector(private val presenter: DownloadUploadSettingsPresenter) : FlowCollector<DownloadSettings> {
    override suspend fun emit(value: DownloadSettings) {
        // Removing through the iterator is what allows pending entries to be dropped while the map
        // is being walked.
        val iterator = presenter.pendingToggles.entries.iterator()
        var merged = value
        while (iterator.hasNext()) {
            val (key, pendingValue) = iterator.next()
            val storedValue = when (key) {
                DownloadSettingKey.PREVENT_AUTO_LOCK -> value.preventAutoLockOnDownload
                DownloadSettingKey.ALLOW_CELLULAR_DOWNLOAD -> value.allowCellularDownload
                DownloadSettingKey.ALLOW_CELLULAR_BACKGROUND_DOWNLOAD -> value.allowCellularBackgroundDownload
                DownloadSettingKey.ALLOW_CELLULAR_UPLOAD -> value.allowCellularUpload
            }
            if (storedValue == pendingValue) {
                iterator.remove()
                continue
            }
            merged = DownloadUploadSettingsPresenter.applyToggle(merged, key, pendingValue)
        }
        presenter.settings = merged
        presenter.render()
    }
}
