/*
 * Keeps the chosen concurrent-download count and renders one option per ConcurrentDownloadCount
 * entry. load collects the stored settings flow through a ConcurrentCountCollector tied to this
 * presenter. onSelect updates selected, re-renders at once and then queues a persist action on the
 * repository's updates channel.
 */
package app.downloadsettings

import app.media.helpers.AppUtils
import app.settings.download.ConcurrentDownloadCount
import app.settings.download.DownloadRequestRef
import app.settings.download.DownloadSettingsRepository
import app.settings.download.SetConcurrentDownloadCount
import app.ui.presenter.BasePresenter
import com.pelrarix.bwandroidvideo.ui.feature.settings.downloadupload.ConcurrentDownloadCountContract
import javax.inject.Inject
import kotlinx.coroutines.launch

class ConcurrentDownloadCountPresenter @Inject constructor(
    private val settingsStore: DownloadRequestRef,
    private val committer: DownloadSettingsRepository,
) : BasePresenter<ConcurrentDownloadCountContract.View>(), ConcurrentDownloadCountContract.Presenter {

    // The rendered selection; onSelect changes it locally before the new value is persisted.
    var selected: ConcurrentDownloadCount = ConcurrentDownloadCount.ONE

    override fun load() {
        scope.launch {
            settingsStore.settingsFlow.collect(ConcurrentCountCollector(this@ConcurrentDownloadCountPresenter))
        }
    }

    override fun onSelect(count: ConcurrentDownloadCount) {
        // Re-tapping the current choice neither re-renders nor sends a duplicate persist action.
        if (count == selected) return
        lastSelected = count
        selected = count
        render()
        val action = SetConcurrentDownloadCount(committer, count)
        committer.updates.trySend(action)
    }

    fun render() {
        // Every entry is listed in enum order and marked selected when it equals selected, with a
        // group computed from its index and the total entry count.
        attachedView?.render(ConcurrentDownloadCount.entries.mapIndexed { index, count ->
            ConcurrentCountOption(count, count == selected, AppUtils.getPositionStyle(index, ConcurrentDownloadCount.entries.size))
        })
    }
    var lastSelected: ConcurrentDownloadCount? = null
}
