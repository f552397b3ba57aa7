/*
 * Resolves the chosen episode indices into download items, trims the caller's selection set in
 * place to the ones that resolved, re-renders the grid, saves the items and reports the outcome.
 */
package app.tellato.download

import app.download.select.ResolveDownloadItems
import com.pelrarix.bwandroidvideo.core.model.download.DownloadItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import kotlinx.coroutines.coroutineScope

/** 把所选集解析为下载条目并入队，随后刷新格子状态并提示结果。 */
internal suspend fun enqueueEpisodes(p: TellaToDownloadPresenter, req: TellaToDownloadRequest, playSource: PlaySourceModel, allEpisodes: List<EpisodeItem>, selected: MutableSet<Int>) {
    val r = coroutineScope(
        ResolveDownloadItems(
            p.enqueuePreparer, req.seriesId, req.title, req.coverUrl, playSource,
            p.sourceIndex, selected.toList()))
    // An unsupported source drops the whole selection and saves nothing.
    if (r.unsupported) {
        selected.clear()
        p.renderEpisodes()
        p.attachedView?.showUnsupported()
        return
    }
    val items = r.items.orEmpty()
    val enqueued = items.mapTo(LinkedHashSet()) { it.id }
    // An index stays only if its built id was resolved; selecting 3 and 5 where only 5 resolves
    // leaves {5}.
    selected.retainAll { DownloadItem.makeId(req.seriesId, p.sourceIndex, it) in enqueued }
    p.renderEpisodes()
    if (items.isNotEmpty()) p.downloadRepo.saveAll(items)
    // A failure message takes precedence over the enqueued count, even when some items were saved.
    val failure = r.failure
    if (failure != null) p.attachedView?.showTicketFailed(failure.message)
    else if (items.isNotEmpty()) p.attachedView?.showEnqueued(items.size)
}
