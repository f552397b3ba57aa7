/*
 * Drives the episode download picker. `load` stores the video identity, the first `onAttach`
 * fetches play sources and splits the chosen source into pages of 50 episodes, and later attaches
 * only re-render. Each render merges the page's episodes with download rows from the repository
 * flow and with locally recorded placeholders to give each cell one of three states. It also picks
 * a grid or list layout and builds a storage footer. Clicks record placeholders and re-render at
 * once, then call the resolver in a coroutine and save what it returns, so cells look queued
 * before the database reports them.
 */
package app.download.select

import app.repository.DownloadRepository
import app.repository.DownloadStatsRepository
import app.repository.PageRepository
import app.tellato.LinkedSetHolder
import app.ui.presenter.BasePresenter
import com.pelrarix.bwandroidvideo.core.model.download.DownloadItem
import com.pelrarix.bwandroidvideo.core.model.download.DownloadState
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import com.pelrarix.bwandroidvideo.ui.feature.download.select.DownloadSelectContract
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * 下载选集 Presenter：多源/分页状态、resolve + enqueue 协调、已入队占位与三态派生、
 * 片源面板，以及已下载数据流与存储空间的订阅。
 */
class DownloadSelectPresenter @Inject constructor(
    private val downloadRepo: DownloadRepository,
    private val videoDetailRepo: PageRepository,
    private val storageRepo: DownloadStatsRepository,
    private val enqueuePreparer: DownloadResolver,
) : BasePresenter<DownloadSelectContract.View>(), DownloadSelectContract.Presenter {

    /**
     * Set only by `load`, which must run before the first `onAttach` because `loadPlaySources` and
     * every item id read it.
     */
    private var videoId: Long = 0L
    private var videoTitle: String = ""
    private var coverUrl: String = ""

    private var playSources: List<PlaySourceModel>? = null
    private var sourceIndex: Int = 0
    private var pageIndex: Int = 0

    /** 当前片源按每 50 集切出的分页。 */
    private var pages: List<PageRange> = emptyList()

    private var initialized: Boolean = false

    /** 已下载条目，以及入队后即时记录、DB 尚未回流的本地占位集。 */
    private val downloads = LinkedSetHolder(2)

    /** 存储仓库返回的空间字节数，随空间信息一起渲染。 */
    private var storageBytes: Long = 0L

    /** 首次挂载时加载片源，之后直接重绘；并订阅已下载列表与存储空间。 */
    override fun onAttach() {
        // Only the source fetch is one-time; the download and storage subscriptions below are
        // started again on every attach.
        if (!initialized) {
            initialized = true
            view?.showLoading()
            scope.launch { loadPlaySources() }
        } else {
            render()
        }
        scope.launch {
            downloadRepo.observeDownloads().collect { downloads.items = it; render() }
        }
        scope.launch {
            storageBytes = storageRepo.getFreeSpace()
            render()
        }
    }

    /**
     * Missing or empty sources, including a failed detail load, close the screen. Otherwise the
     * stored `sourceIndex` is clamped before pages are built from it; for example, index 5 with 3
     * sources becomes 2.
     */
    suspend fun loadPlaySources() {
        val sources = videoDetailRepo.loadVideoDetail(videoId).getOrNull()?.playSources
        if (sources.isNullOrEmpty()) {
            view?.hideLoading()
            view?.closeWithNoSources()
            return
        }
        playSources = sources
        sourceIndex = sourceIndex.coerceIn(0, sources.size - 1)
        rebuildPages()
        view?.hideLoading()
        render()
    }

    val currentSource: PlaySourceModel? get() = playSources?.getOrNull(sourceIndex)

    fun render() {
        // Nothing is rendered until sources are loaded, and cells and layout are built before the
        // view is checked.
        val source = currentSource ?: return
        val page = pages.getOrNull(pageIndex)
        val cells: List<DownloadEpisodeCellUi> = if (page != null) {
            // Snapshots the mutable fields so every cell of one render uses the same video and
            // source for its id.
            val videoId = videoId
            val sourceIndex = sourceIndex
            val stateById = downloads.items
                .filter { it.videoId == videoId }
                .associate { it.id to it.state }
            val optimistic = downloads.optimistic.ids
            (page.startIndex until page.endIndexExclusive).mapNotNull { episodeIndex ->
                source.episodes.getOrNull(episodeIndex)?.let { episode ->
                    val id = DownloadItem.makeId(videoId, sourceIndex, episodeIndex)
                    // A row COMPLETED in the flow wins. No row and no placeholder gives IDLE.
                    // Every other case, whether a non-completed row or only a placeholder, shows
                    // QUEUED.
                    val state = when {
                        stateById[id] == DownloadState.COMPLETED -> DownloadStatus.COMPLETED
                        !stateById.containsKey(id) && id !in optimistic -> DownloadStatus.IDLE
                        else -> DownloadStatus.QUEUED
                    }
                    DownloadEpisodeCellUi(episode.name, state)
                }
            }
        } else {
            emptyList()
        }
        // 本页任一集名含两个以上字母时用列表布局，否则用宫格
        val layout = if (page != null) {
            val names = (page.startIndex until page.endIndexExclusive).mapNotNull {
                source.episodes.getOrNull(it)?.name
            }
            if (names.isEmpty()) {
                EpisodeLayoutMode.GRID
            } else if (names.any { name -> name.count { it.isLetter() } > 1 }) {
                EpisodeLayoutMode.LINEAR
            } else {
                EpisodeLayoutMode.GRID
            }
        } else {
            EpisodeLayoutMode.GRID
        }
        // Without a view the computed cells are discarded.
        val v = view ?: return
        val tabs = pages.mapIndexed { index, it -> DownloadPageTabUi(it.label, index == pageIndex) }
        val allItems = downloads.items
        val storageTotal = storageBytes
        val completedBytes = allItems
            .filter { it.state == DownloadState.COMPLETED }
            .sumOf { maxOf(it.totalBytes, it.downloadedBytes) }
        // 未完成条目按 id 派生的固定大小估算：40 MiB 起，另加约 0–30 MiB
        val estimatedBytes = allItems
            .filter { it.state != DownloadState.COMPLETED }
            .sumOf {
                // floorMod keeps the remainder in 0..31457280 even when the product overflows to a
                // negative value. Each unfinished item therefore adds between 41943040 and
                // 73400320 bytes, the same for the same id fields.
                Math.floorMod(
                    2654435761L * ((it.videoId * 31000093L + it.sourceIndex) * 31L + it.episodeIndex),
                    31457281L,
                ) + 41943040L
            }
        // Every unfinished item adds at least 41943040 bytes, so this branch is taken whenever any
        // item is unfinished, and the footer then includes the estimate.
        val storage = if (estimatedBytes > 0L) {
            DownloadStorageFooterModel(StorageStatus.EXTERNAL, completedBytes + estimatedBytes, storageTotal)
        } else {
            DownloadStorageFooterModel(StorageStatus.INTERNAL, completedBytes, storageTotal)
        }
        v.render(DownloadSelectViewState(source.name, ArrayList(tabs), layout, cells, storage))
    }

    fun rebuildPages() {
        val source = currentSource ?: return
        val size = source.episodes.size
        val newPages: List<PageRange> = if (size <= 0) {
            emptyList()
        } else {
            val list = ArrayList<PageRange>()
            var start = 0
            // For example, 120 episodes give the ranges 0–50, 50–100 and 100–120, labelled 1-50,
            // 51-100 and 101-120; the end index is exclusive and the label is one-based.
            while (start < size) {
                val end = minOf(start + 50, size)
                list.add(PageRange(start, end, "${start + 1}-$end"))
                start = end
            }
            list
        }
        pages = newPages
        // Keeps the selected page inside the new range, falling back to 0 when there are no pages.
        pageIndex = pageIndex.coerceIn(0, (newPages.size - 1).coerceAtLeast(0))
    }

    // ── 用户交互 ──────────────────────────────────────────────────────────

    override fun load(videoId: Long, videoTitle: String, coverUrl: String, sourceIndex: Int) {
        this.videoId = videoId
        this.videoTitle = videoTitle
        this.coverUrl = coverUrl
        // Negative indices become 0; the upper bound is clamped once sources are known.
        this.sourceIndex = sourceIndex.coerceAtLeast(0)
    }

    override fun onDownloadAllClick() {
        val source = currentSource ?: return
        val page = pages.getOrNull(pageIndex) ?: return
        // Only episodes of the visible page that are not already queued are requested; if none
        // remain the click does nothing.
        val targetEpisodes = (page.startIndex until page.endIndexExclusive).filter {
            !downloads.isAlreadyQueued(DownloadItem.makeId(videoId, sourceIndex, it))
        }
        if (targetEpisodes.isEmpty()) return
        val requestIds = targetEpisodes.map { DownloadItem.makeId(videoId, sourceIndex, it) }
        val newRequestIds = downloads.filterNewIds(requestIds)
        render()
        scope.launch {
            val result = enqueuePreparer(
                videoId, videoTitle, coverUrl, source, sourceIndex, targetEpisodes)
            // The ids the resolver returned are passed as the set to keep, so the new placeholders
            // are reconciled before the returned items are saved.
            downloads.removeUnlistedIds(newRequestIds, result.items.orEmpty().mapTo(LinkedHashSet()) { it.id })
            render()
            if (!result.items.isNullOrEmpty()) {
                downloadRepo.saveAll(result.items)
            }
            // A failure is reported even when some items were returned and saved.
            result.failure?.let { view?.showTicketFailed(it.message) }
        }
    }

    override fun onEpisodeClick(index: Int) {
        val source = currentSource ?: return
        val page = pages.getOrNull(pageIndex) ?: return
        // `index` is relative to the page, so index 3 on the page starting at 50 means episode 53.
        val episodeIndex = page.startIndex + index
        if (episodeIndex !in source.episodes.indices) return
        // 已下载/已入队的集号不重复入队
        val newRequestIds = downloads.filterNewIds(
            listOf(DownloadItem.makeId(videoId, sourceIndex, episodeIndex))
        )
        if (newRequestIds.isEmpty()) return
        // Shows the new placeholder as QUEUED before the resolver runs.
        render()
        scope.launch {
            val result = enqueuePreparer(
                videoId, videoTitle, coverUrl, source, sourceIndex, listOf(episodeIndex))
            // Placeholders are cleared when nothing came back or nothing will be saved. Otherwise
            // they stay until the saved items reach the download flow.
            if (result.items.isNullOrEmpty() || result.failure != null || result.unsupported) {
                downloads.removeUnlistedIds(newRequestIds, emptySet())
                render()
            }
            val failure = result.failure
            // Only one outcome is acted on, checked in order: failure, then unsupported source,
            // then saving.
            when {
                failure != null -> view?.showTicketFailed(failure.message)
                result.unsupported -> view?.showUnsupportedSourceToast()
                !result.items.isNullOrEmpty() -> downloadRepo.saveAll(result.items)
            }
        }
    }

    override fun onPageSelected(index: Int) {
        // Out-of-range indices and the already selected page are ignored.
        if (index !in pages.indices || index == pageIndex) return
        pageIndex = index
        render()
    }

    override fun onSourceRowClick() {
        val sources = playSources ?: return
        view?.showSourcePanel(
            sources.mapIndexed { index, it ->
                DownloadSourceOptionUi(it.name, it.episodes.size, index == sourceIndex)
            },
            sourceIndex,
        )
    }

    override fun onSourceSelected(index: Int) {
        val sources = playSources ?: return
        if (index !in sources.indices || index == sourceIndex) return
        sourceIndex = index
        // `sourceIndex` must be set first because `rebuildPages` reads `currentSource`. Resetting
        // the page beforehand makes the clamp keep the first page of the new source.
        pageIndex = 0
        rebuildPages()
        render()
    }

    override fun onViewDownloadListClick() {
        view?.openDownloadList()
    }
}
