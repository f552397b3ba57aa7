/*
 * Drives the video detail screen. Load and refresh each take the next request number from loadSeq
 * and launch coroutines that carry it, while the actions update the follow, recommend, download
 * and source state and report it to the view. Follow and recommend taps change the local flags and
 * counts first, behind busy flags, and then launch their update coroutines. Recommendations load
 * page by page behind recommendLoading and recommendHasMore. External videos, which have negative
 * ids, get limited actions and extra rule-mode loaders.
 */
package videodetail

import app.coroutine3.VideoDetailRepository
import app.common.state.LoadingState
import app.repository.PageRepository
import app.repository.PlaybackHistoryRepository
import app.repository.VideoInteractionRepository
import app.rulemode.RuleModeGate
import app.search.SearchSourceManager
import app.search2.TitleRepository
import app.ui.presenter.BasePresenter
import cache.VideoDetailCache
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailLayout
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoActionState
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailPageData
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoRatingState
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoEpisodeTarget
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailContract
import app.videodetail.action.ButtonStyle
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VideoDetailPresenter @Inject constructor(
    val repo: PageRepository,
    val historyRepo: PlaybackHistoryRepository,
    val interactionRepo: VideoInteractionRepository,
    memoryCache: VideoDetailCache,
    val external: RuleModeGate,
    val titleInteraction: TitleRepository,
    val externalDetail: VideoDetailRepository,
    val searchSources: SearchSourceManager
) : BasePresenter<VideoDetailContract.View>(), VideoDetailContract.Presenter {
    val videoDetailCache = memoryCache

    var pageData: VideoDetailPageData? = null
    var loadJob: Job? = null
    /** 每次 load() 与 refresh() 自增，作为请求序号传给加载协程 */
    var loadSeq = 0
    /**
     * Index into pageData.playSources of the current source. onSourceSelected changes it only to a
     * different valid index, and the download selection starts from it.
     */
    var selectedSource = 0
    var resolvedPlay: Pair<String, Map<String, String>>? = null

    /**
     * The last recommend page loaded. The next request asks for recommendPage + 1, so a reset
     * starts again from page 1.
     */
    var recommendPage = 0
    var recommendHasMore = true
    /**
     * Set when a recommend load starts; while it is set, loadMoreRecommend starts no other load.
     */
    var recommendLoading = false

    var followed = false
    var followCount = 0
    var recommended = false
    var recommendCount = 0
    /**
     * Guards the RECOMMEND action, which toggles followed; recommendBusy below guards FOLLOW.
     */
    var followBusy = false
    var ratingState: VideoRatingState = VideoRatingState.EMPTY
    var layout: DetailLayout = DetailLayout.DEFAULT
    var recommendBusy = false

    var historyLoaded = false

    var downloadTask: (() -> Any?)? = null

    /** An episode to open once the page of this video id has loaded; consumed by that load. */
    var pendingTarget: Pair<Int, VideoEpisodeTarget>? = null

    /** The job that re-applies the layout once rule mode is published. */
    var episodeSource: Job? = null

    /** Seconds watched of this video, read when rating; set by the screen while it is started. */
    var watchedSecondsProvider: (() -> Long)? = null

    /** The player's download button takes the same path as the download action. */
    fun onDownloadClicked() = onActionClick(ButtonStyle.DOWNLOAD)

    /** Share opens the poster of the loaded video; before the page has loaded it does nothing. */
    fun onShareClicked() {
        val data = pageData ?: return
        view?.openSharePoster(data.info)
    }

    /** The player's retry reloads the page of the current video, which plays it again. */
    fun retryPlayback() {
        val data = pageData ?: return
        load(data.info.videoId.toLong(), false)
    }

    override fun load(videoId: Long, useCache: Boolean) {
        // Each call takes the next number: for example, loadSeq 3 becomes 4, and the coroutine
        // carries reqId 4.
        val reqId = ++loadSeq
        scope.launch { loadVideoDetail(useCache, videoId, reqId) }
    }

    override fun loadMoreRecommend() {
        val data = pageData ?: return
        if (recommendLoading || !recommendHasMore) return
        // Continues with the current request number rather than a new one, and never resets the
        // page count.
        loadRecommend(data.info.videoId.toLong(), reset = false, reqId = loadSeq)
    }

    fun loadRecommend(videoId: Long, reset: Boolean, reqId: Int) {
        // Layouts without recommendations load nothing and leave recommendLoading unchanged.
        if (!layout.hasRecommend) return
        if (reset) {
            recommendPage = 0
            recommendHasMore = true
        }
        recommendLoading = true
        // Only loads after a reset show the load-more spinner; a reset shows none.
        if (!reset) view?.renderRecommendLoadMore(LoadingState)
        // Computed before the launch. For example, recommendPage 2 requests page 3, and after a
        // reset the request is always for page 1.
        val nextPage = recommendPage + 1
        scope.launch {
            RecommendLoadCoroutine(this@VideoDetailPresenter, videoId, nextPage, reqId, reset).invoke(this)
        }
    }

    override fun onActionClick(action: ButtonStyle) {
        val data = pageData ?: return
        val videoId = data.info.videoId
        val isExternal = videoId < 0
        // 外部视频：一起看不可用，追番/推荐需开启规则模式
        if (isExternal) {
            val forWatch = action == ButtonStyle.WATCH_TOGETHER
            val forRate = action == ButtonStyle.FOLLOW || action == ButtonStyle.RECOMMEND
            // For example, with rule mode on, FOLLOW on an external video passes but
            // WATCH_TOGETHER is still refused; with rule mode off, both are refused. Download,
            // source switch and search are never refused here.
            val allowed = external.isRuleModeEnabled() && forRate
            if ((forWatch || forRate) && !allowed) {
                view?.showExternalUnsupported()
                return
            }
        }
        when (action) {
            // The up (recommend) flag is held as followed and the collect (follow) flag as
            // recommended, as the loader, the refresh and notifyInteractionState have them.
            ButtonStyle.RECOMMEND -> {
                // While followBusy is set, another tap is ignored.
                if (followBusy) return
                followBusy = true
                val wasLiked = followed
                val prevCount = followCount
                // The toggle is applied locally first. For example, followed true with a count of
                // 5 shows false with 4 at once, and a count of 0 stays at 0 through coerceAtLeast.
                followed = !wasLiked
                followCount = (prevCount + if (wasLiked) -1 else 1).coerceAtLeast(0)
                notifyInteractionState()
                scope.launch {
                    // Passes the target state along with the state and count from before the tap.
                    updateFollowState(videoId.toLong(), !wasLiked, wasLiked, prevCount)
                }
            }

            ButtonStyle.FOLLOW -> {
                // While recommendBusy is set, another tap is ignored.
                if (recommendBusy) return
                recommendBusy = true
                val wasLiked = recommended
                val prevCount = recommendCount
                recommended = !wasLiked
                // The same local-first step, applied to the collect state and its count.
                recommendCount = (prevCount + if (wasLiked) -1 else 1).coerceAtLeast(0)
                notifyInteractionState()
                scope.launch {
                    updateRecommendState(videoId.toLong(), !wasLiked, wasLiked, prevCount)
                }
            }

            ButtonStyle.DOWNLOAD -> {
                // With no play sources, a toast is shown instead of the download selection.
                if (data.playSources.isEmpty()) {
                    view?.showDownloadNoSourcesToast()
                    return
                }
                view?.openDownloadSelect(
                    data.info.videoId.toLong(),
                    data.info.title,
                    data.info.coverUrl,
                    selectedSource
                )
            }

            ButtonStyle.SWITCH_SOURCE -> {
                // With no sources, the tap is ignored without any message.
                if (data.playSources.isEmpty()) return
                view?.showSourceSelector(data.playSources, selectedSource)
            }

            ButtonStyle.SEARCH -> view?.openTitleSearch(data.info.title)
            ButtonStyle.WATCH_TOGETHER -> view?.showActionPlaceholder(action)
        }
    }

    override fun onSourceSelected(sourceIndex: Int, episodeIndex: Int, positionMs: Long) {
        val data = pageData ?: return
        // Reselecting the current source, or choosing an index outside playSources, changes
        // nothing.
        if (sourceIndex == selectedSource) return
        if (sourceIndex !in data.playSources.indices) return
        selectedSource = sourceIndex
        val episodes = data.playSources[sourceIndex].episodes
        // The episode is clamped into the new source's list. For example, episode 7 in a source of
        // 5 becomes 4 and starts at 0 ms, while an index that fits keeps positionMs. An empty list
        // gives index 0.
        val safeIndex = episodeIndex.coerceIn(0, (episodes.size - 1).coerceAtLeast(0))
        val safeSeek = if (safeIndex == episodeIndex) positionMs else 0L
        view?.applySource(episodes, safeIndex, safeSeek)
    }

    override fun refresh() {
        val data = pageData
        // Without a loaded page there is nothing to refresh, so the view's refresh is finished at
        // once.
        if (data == null) {
            view?.finishRefresh()
            return
        }
        val videoId = data.info.videoId
        // Refresh takes its number from the same counter as load, so the two never share a request
        // number.
        val reqId = ++loadSeq
        scope.launch { RefreshDetailCoroutine(this@VideoDetailPresenter, videoId.toLong(), reqId).invoke(this) }
    }

    fun loadExternalSources(videoId: Long, reqId: Int) {
        // Nothing runs unless rule mode is on.
        if (!external.isRuleModeEnabled()) return
        // The playback-flag collector depends only on hasContext, while the other three loaders
        // depend on isNegativeWithMode, so either group can start without the other.
        if (external.hasContext(videoId)) {
            scope.launch {
                collectPlaybackFlag(videoId, reqId)
            }
        }
        if (!external.isNegativeWithMode(videoId)) return
        scope.launch {
            applyThemeStyle(videoId, reqId)
        }
        scope.launch {
            collectPosition(videoId, reqId)
        }
        scope.launch {
            RatingRefresher(this@VideoDetailPresenter, videoId, reqId).refresh()
        }
    }

    /**
     * Sends the arguments in the order recommended, followed, followCount, recommendCount. The
     * action handlers call this right after their local change.
     */
    fun notifyInteractionState() {
        view?.showInteractionState(
            VideoActionState(
                recommended,
                followed,
                followCount,
                recommendCount
            )
        )
    }
}
