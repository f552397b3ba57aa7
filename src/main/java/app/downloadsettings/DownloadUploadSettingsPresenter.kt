/*
 * Presents the download/upload settings screen and applies switch changes. load collects the
 * stored settings flow through a DownloadSettingsCollector bound to this presenter. onToggle
 * writes the change into settings with applyToggle, re-renders, and then sends the matching Set
 * action on the repository's updates channel. render rebuilds the whole row list from settings
 * each time, and onConcurrentRowClick only asks the view to open the count picker.
 */
package app.downloadsettings

import app.media.helpers.AppUtils
import app.settings.download.ConcurrentDownloadCount
import app.settings.download.DownloadRequestRef
import app.settings.download.DownloadSettings
import app.settings.download.DownloadSettingsRepository
import app.settings.download.SetAllowCellularBackgroundDownload
import app.settings.download.SetAllowCellularDownload
import app.settings.download.SetAllowCellularUpload
import app.settings.download.SetPreventAutoLockOnDownload
import app.ui.presenter.BasePresenter
import com.pelrarix.bwandroidvideo.ui.feature.settings.downloadupload.DownloadUploadSettingsContract
import javax.inject.Inject
import kotlinx.coroutines.launch

class DownloadUploadSettingsPresenter @Inject constructor(
    private val settingsStore: DownloadRequestRef,
    private val committer: DownloadSettingsRepository,
) : BasePresenter<DownloadUploadSettingsContract.View>(), DownloadUploadSettingsContract.Presenter {

    // The rendered state; `pendingToggles` keeps the last value dispatched for each key.
    var settings: DownloadSettings = DownloadSettings(true, ConcurrentDownloadCount.ONE, false, false, false)
    /**
     * Written on every toggle with the key's latest value; a second toggle of the same key
     * overwrites the first.
     */
    val pendingToggles: MutableMap<DownloadSettingKey, Boolean> = mutableMapOf()

    override fun load() {
        scope.launch {
            settingsStore.settingsFlow.collect(DownloadSettingsCollector(this@DownloadUploadSettingsPresenter))
        }
    }

    override fun onToggle(key: DownloadSettingKey, enabled: Boolean) {
        // Show the new value at once, then persist it.
        pendingToggles[key] = enabled
        settings = applyToggle(settings, key, enabled)
        render()

        // The when covers all four keys without an else, so adding a DownloadSettingKey fails
        // compilation here and in applyToggle until both map it.
        val action = when (key) {
            DownloadSettingKey.PREVENT_AUTO_LOCK -> SetPreventAutoLockOnDownload(committer, enabled)
            DownloadSettingKey.ALLOW_CELLULAR_DOWNLOAD -> SetAllowCellularDownload(committer, enabled)
            DownloadSettingKey.ALLOW_CELLULAR_BACKGROUND_DOWNLOAD -> SetAllowCellularBackgroundDownload(committer, enabled)
            DownloadSettingKey.ALLOW_CELLULAR_UPLOAD -> SetAllowCellularUpload(committer, enabled)
        }

        // trySend queues without suspending; the screen already shows the new value before this
        // point.
        committer.updates.trySend(action)
    }

    override fun onConcurrentRowClick() {
        attachedView?.openConcurrentDownloadCount()
    }

    fun render() {
        // The header comes first, then four grouped rows whose positions 0 to 3 out of 4 decide
        // their background and divider; the push row sits at position 1 and shows the count's
        // value.
        val layout = buildList {
            add(SectionHeader())
            add(ToggleRow(
                DownloadSettingKey.PREVENT_AUTO_LOCK,
                2131886621,
                settings.preventAutoLockOnDownload,
                AppUtils.getPositionStyle(0, 4)
            ))
            add(PushRow(
                settings.concurrentDownloadCount.value,
                AppUtils.getPositionStyle(1, 4)
            ))
            add(ToggleRow(
                DownloadSettingKey.ALLOW_CELLULAR_DOWNLOAD,
                2131886615,
                settings.allowCellularDownload,
                AppUtils.getPositionStyle(2, 4)
            ))
            add(ToggleRow(
                DownloadSettingKey.ALLOW_CELLULAR_BACKGROUND_DOWNLOAD,
                2131886614,
                settings.allowCellularBackgroundDownload,
                AppUtils.getPositionStyle(3, 4)
            ))
        }
        // With no view attached the built list is discarded; a later render rebuilds it from
        // settings.
        attachedView?.render(layout)
    }

    companion object {
        // Returns a copy of [settings] with the flag belonging to [key] set to [enabled].
        fun applyToggle(
            settings: DownloadSettings,
            key: DownloadSettingKey,
            enabled: Boolean
        ): DownloadSettings = when (key) {
            // Example: with ALLOW_CELLULAR_DOWNLOAD and true, only allowCellularDownload changes
            // and every other field is copied as it is.
            DownloadSettingKey.PREVENT_AUTO_LOCK -> settings.copy(preventAutoLockOnDownload = enabled)
            DownloadSettingKey.ALLOW_CELLULAR_DOWNLOAD -> settings.copy(allowCellularDownload = enabled)
            DownloadSettingKey.ALLOW_CELLULAR_BACKGROUND_DOWNLOAD -> settings.copy(allowCellularBackgroundDownload = enabled)
            DownloadSettingKey.ALLOW_CELLULAR_UPLOAD -> settings.copy(allowCellularUpload = enabled)
        }
    }
}
