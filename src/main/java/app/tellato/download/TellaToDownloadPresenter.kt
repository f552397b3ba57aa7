/*
 * Drives the short-drama download panel: it pages the episode grid, tracks which idle episodes are
 * ticked, and shows each cell's download status from the selection store. onAttach first draws a
 * plain page from the request's known episode count, then launches the source loader.
 * renderEpisodes needs both request and playSource with episodes before it can overlay queued,
 * completed and selected states. Cell taps and select-all edit selectionCache.selectedIndices and
 * re-render, and enqueueEpisodes reads the same request, source index and repositories.
 */
package app.tellato.download

import app.download.cache.DownloadSelectionCache
import app.download.select.DownloadResolver
import app.download.select.DownloadStatus
import app.download.store.DownloadSelectionStore
import app.player2.PagingKt.cellsForPage
import app.player2.PagingKt.pageForPosition
import app.player2.PagingKt.pageRanges
import app.repository.DownloadRepository
import app.repository.PageRepository
import app.ui.presenter.BasePresenter
import com.pelrarix.bwandroidvideo.core.model.download.DownloadItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import com.pelrarix.bwandroidvideo.ui.feature.shorts.detail.panel.download.TellaToDownloadContract
import javax.inject.Inject
import kotlinx.coroutines.launch

/** 短剧下载面板：多选 + 分页 + 分页范围标签；入队见 [enqueueEpisodes]。 */
class TellaToDownloadPresenter @Inject constructor(
    internal val downloadRepo: DownloadRepository,
    internal val videoDetailRepo: PageRepository,
    internal val enqueuePreparer: DownloadResolver,
) : BasePresenter<TellaToDownloadContract.View>() {

    /**
     * Must be set before onAttach; without it attaching renders nothing and no loader starts.
     */
    internal var request: TellaToDownloadRequest? = null
    internal var playSource: PlaySourceModel? = null
    /**
     * Part of every item id built by DownloadItem.makeId, so it decides which store entries the
     * cells read.
     */
    internal var sourceIndex: Int = 0
    internal var pageStart: Int = 0
    private var pageInitialized = false  // 跳到当前集所在页只做一次
    internal val selectionStore = DownloadSelectionStore()
    internal val selectionCache = DownloadSelectionCache()

    /** 附着视图时先渲染当前页，再启动 [DownloadRecover]。 */
    override fun onAttach() {
        val req = request ?: return
        // The placeholder page is shown before the loader starts.
        renderPage(req)
        scope.launch { DownloadSourceLoader(this@TellaToDownloadPresenter, req).run() }
    }

    // ── 渲染 ──

    fun renderPage(req: TellaToDownloadRequest) {
        val total = req.knownEpisodeCount
        if (total <= 0) return
        val current = req.currentEpisodeIndex
        if (!pageInitialized) {  // 进页跳到当前集所在页（仅一次）
            pageInitialized = true
            pageStart = pageForPosition(current, total)
        }
        val cells = cellsForPage(total, pageStart, current)
            .map { TellaToDownloadCell(it.index, it.number, it.isCurrent, DownloadCellStatus.IDLE) }
        // Placeholder state: every cell IDLE, select-all off, zero selected and the last flag
        // false, where renderEpisodes passes true.
        attachedView?.render(TellaToDownloadViewState(pageRanges(total), pageStart, ArrayList(cells), false, 0, false))
    }

    /** 渲染：用存储回填每格下载状态与勾选状态。 */
    fun renderEpisodes() {
        val req = request ?: return
        val source = playSource ?: return
        val eps = source.episodes ?: return
        // Counts the loaded episodes, not knownEpisodeCount as renderPage does.
        val total = eps.size
        val idle = idleEpisodeIndices()
        val kept = selectionCache.selectedIndices
        kept.retainAll(idle)  // 剔除非 idle（已下载/队列中的格不可选）
        val cells = cellsForPage(total, pageStart, req.currentEpisodeIndex).map {
            val id = DownloadItem.makeId(req.seriesId, sourceIndex, it.index)
            val s = selectionStore.getDownloadStatus(id)
            val state = when (s) {
                DownloadStatus.QUEUED -> DownloadCellStatus.QUEUED
                DownloadStatus.COMPLETED -> DownloadCellStatus.COMPLETED
                // Only idle cells can show as selected.
                DownloadStatus.IDLE -> if (it.index in kept) DownloadCellStatus.SELECTED else DownloadCellStatus.IDLE
            }
            TellaToDownloadCell(it.index, it.number, it.isCurrent, state)
        }
        // On only when at least one idle episode exists and all are kept; idle {0,1,2} with kept
        // {0,2} gives false, and no idle episodes gives false.
        val selectAll = idle.isNotEmpty() && kept.containsAll(idle)
        attachedView?.render(TellaToDownloadViewState(
            pageRanges(total), pageStart, ArrayList(cells), selectAll, kept.size, true))
    }

    /** A cell tap passes the episode number (index + 1); only idle episodes toggle. */
    fun onCellClick(number: Int) {
        // Number 1 maps to index 0; taps on queued or completed episodes are ignored.
        val index = number - 1
        if (index !in idleEpisodeIndices()) return
        val kept = selectionCache.selectedIndices
        // remove returns false when absent, so the same call toggles both ways.
        if (!kept.remove(index)) kept.add(index)
        renderEpisodes()
    }

    /** Selects every idle episode, or clears them when all are already selected. */
    fun onSelectAllClick() {
        val idle = idleEpisodeIndices()
        val kept = selectionCache.selectedIndices
        // Idle {0,1} with kept {0} adds both; kept {0,1} removes both.
        if (idle.isNotEmpty() && kept.containsAll(idle)) kept.removeAll(idle) else kept.addAll(idle)
        renderEpisodes()
    }

    /** 当前仍可选（idle）的源内集索引集合。 */
    fun idleEpisodeIndices(): Set<Int> {
        val req = request ?: return emptySet()
        val source = playSource ?: return emptySet()
        val eps = source.episodes ?: return emptySet()
        // Ascending order; empty whenever request, source or its episodes is missing.
        return (0 until eps.size).filterTo(LinkedHashSet()) { i ->
            selectionStore.getDownloadStatus(DownloadItem.makeId(req.seriesId, sourceIndex, i)) == DownloadStatus.IDLE
        }
    }
}
