/*
 * One collector class serves two flows, chosen by kind. Kind 0 takes the download list and kind 1,
 * or any other value, takes download settings. Both write into presenter fields and then
 * re-render. ObserveDownloadsCoroutine and ObserveTaskStateCoroutine each create one.
 */
package app.download3

import com.pelrarix.bwandroidvideo.core.model.download.DownloadItem
import com.pelrarix.bwandroidvideo.core.model.download.DownloadState

import kotlinx.coroutines.flow.FlowCollector
import app.settings.download.DownloadSettings

internal class DownloadListCollector(
    private val presenter: DownloadingPresenter,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?): Unit = with(presenter) {
        when (kind) {
            0 -> {
                val items = value as List<DownloadItem>
                // Active items are ordered by state, then priority (queue order, by creation time),
                // then id, so equal items keep a fixed order.
                activeItems = items
                    .filter { it.state != DownloadState.COMPLETED }
                    .sortedWith(
                        compareBy<DownloadItem>(
                            { it.state.ordinal },
                            { it.createdAt },
                            { it.id },
                        ),
                    )
                // Sums only completed items, taking the larger of total and downloaded bytes per
                // item; for example total 0 with 500 downloaded counts 500.
                totalBytes = items
                    .filter { item -> item.state == DownloadState.COMPLETED }
                    .sumOf { item -> Math.max(item.totalBytes, item.downloadedBytes) }
                // When no active item is left, the page closes instead of rendering.
                if (activeItems.isEmpty()) {
                    view?.closePage()
                } else {
                    speedTracker.updateSpeeds(activeItems)
                    // Drops selections whose items are no longer active, such as ones that just
                    // finished.
                    selection.selectedIds.retainAll(activeItems.map { it.id }.toSet())
                    this@DownloadListCollector.presenter.renderState()
                }
            }

            else -> {
                val settings = value as DownloadSettings
                concurrency = settings.concurrentDownloadCount.value
                this@DownloadListCollector.presenter.renderState()
            }
        }
    }

}
