/*
 * Loads the series detail, picks one play source, and stores it on the presenter together with its
 * index and a starting page. It then keeps the grid in step with the download repository. run
 * suspends and, after the first render, stays inside the collect on observeDownloads. It therefore
 * returns early only when no usable source exists, and otherwise stays there until that flow ends
 * or the coroutine is cancelled.
 */
package app.tellato.download

import app.player2.PagingKt.pageForPosition
import app.player2.PagingKt.pageRanges
import com.pelrarix.bwandroidvideo.ui.feature.shorts.detail.panel.download.TellaToDownloadContract

class DownloadSourceLoader(
    private val presenter: TellaToDownloadPresenter,
    private val request: TellaToDownloadRequest,
) {

    suspend fun run() {
        val detail = presenter.videoDetailRepo.loadVideoDetail(request.seriesId).getOrNull()
        val sources = detail?.playSources.orEmpty()
        // A matching source code wins. A null, empty or unmatched code falls back to
        // fallbackSourceIndex clamped into range. Example: with 3 sources, a fallback of 7 becomes
        // 2; with no sources it becomes 0, getOrNull gives null and showNoSources runs.
        val matched = request.sourceCode
            ?.takeIf { it.isNotEmpty() }
            ?.let { code -> sources.indexOfFirst { it.code == code } }
            ?: -1
        val index = if (matched >= 0) {
            matched
        } else {
            request.fallbackSourceIndex.coerceIn(0, (sources.size - 1).coerceAtLeast(0))
        }
        val source = sources.getOrNull(index)
        if (source == null || source.episodes.isEmpty()) {
            (presenter.attachedView as TellaToDownloadContract.View?)?.showNoSources()
            return
        }
        presenter.playSource = source
        presenter.sourceIndex = index
        // With a known episode count, the existing page is kept but clamped to the last page
        // range. Otherwise the page is derived from the current episode's position.
        val lastStart = (pageRanges(source.episodes.size).size - 1).coerceAtLeast(0)
        presenter.pageStart = if (request.knownEpisodeCount > 0) {
            presenter.pageStart.coerceIn(0, lastStart)
        } else {
            pageForPosition(request.currentEpisodeIndex, source.episodes.size)
        }
        presenter.renderEpisodes()
        presenter.downloadRepo.observeDownloads().collect { items ->
            presenter.selectionStore.items = items
            presenter.renderEpisodes()
        }
    }
}
