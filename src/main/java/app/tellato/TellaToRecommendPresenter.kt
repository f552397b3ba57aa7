/*
 * Drives a short-video feed screen that has two sources: a recommend feed when startAnchor is
 * null, and a series' episode feed when it is set. Loads put pages into the shared items list and
 * hand the same snapshot to the view and to playbackController. Every change after that goes
 * through updateItemAt, and the preloader is given a new copy of the list each time it changes. As
 * the user swipes, onItemActivated and onStartupStage move the preloader's queues and start-up
 * traces along. Like and follow set the item's state at once, write it to the server on the IO
 * dispatcher, and roll back if the write fails.
 */
package app.tellato

import android.content.Context
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToPage
import com.pelrarix.bwandroidvideo.ui.feature.shorts.recommend.TellaToRecommendContract
import app.ui.presenter.BasePresenter
import app.util3.AppUtils
import app.episode.BroadcastRepository
import app.episode.PlayResolver
import app.episode.ParsedVideo
import app.download.page.DownloadActionFunction
import app.playback.error.PlayFailureReporter
import app.repository.TellaToRepository
import app.tellato.detail.EpisodeFeedUseCase
import app.tellato.detail2.PanelBridge
import app.player4.WatchEndReason as FlushTrigger
import app.player4.PlaybackEvent
import app.player4.PlaybackReport
import app.player4.PlayerSupport
import app.player4.PrecacheManager
import app.player4.PrecacheRequest
import app.player4.PreresolveResult
import app.player4.SourceKind
import app.player4.StartupStage
import app.preload.AttPreloadHandle
import app.player4.CacheDownloader
import java.io.File
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The view is reached only through the nullable view, so any result that arrives after detach is
 * dropped silently. Coroutines run on the presenter's scope, which the preloader shares.
 */
class TellaToRecommendPresenter @Inject constructor(
    internal val repo: TellaToRepository,
    internal val episodeFeedRepo: EpisodeFeedUseCase,
    internal val parseServices: Provider<PlayResolver>,
    internal val ticketResolver: BroadcastRepository,
    private val failureReporter: PlayFailureReporter,
    watchSink: WatchBatchSender,
    @ApplicationContext appContext: Context,
) : BasePresenter<TellaToRecommendContract.View>(), TellaToRecommendContract.Presenter {

    /** 推荐页请求附带的标签，由外部设置 */
    var recommendTag: String? = null

    /** 待恢复的列表快照(条目, 播放索引, 播放进度ms)，剧集入场时一次性消费 */
    var pendingRestoreState: Triple<List<TellaToItem>, Int, Long>? = null

    /**
     * 剧集入场锚点：路由带入剧集时非空。
     * [fetchPage] 据此分支：非空→拉剧集条目流；null→拉推荐流。
     */
    var startAnchor: EpisodeFeedBinding? = null

    /** Where [startAnchor] was found in the list ([result]); cleared when the list moves so it is looked up again. */
    internal val startAnchorResolution = AnchorResolution()

    /**
     * result is the list position found for the anchor, and resolved tells whether a lookup has
     * already run. Keeping them apart lets a lookup that found nothing (result null) be told apart
     * from one that has not run yet.
     */
    class AnchorResolution {
        var result: Int? = null
        var resolved = false
    }

    /** 当前播放条目索引 */
    internal var currentIndex = 0

    /**
     * Holds cursor, hasMore and loading. The loading flag stops a second initial load or load-more
     * from starting while one is in flight.
     */
    internal val loadState = PageLoadState()
    /**
     * scene is passed as a function reference rather than a value, so a recommendTag set after
     * construction still reaches the watch reports.
     */
    internal val watchSession = FeedWatchSession(watchSink, ::scene)
    /**
     * The presenter's copy of the feed; both the view and the preloader are only ever given
     * snapshots of it.
     */
    internal val items = mutableListOf<TellaToItem>()

    /** feed条目的预加载编排(预缓存/预解析/起播追踪) */
    internal val playbackController = run {
        // The resolver is built once from one PlayResolver taken from the provider, and the
        // preloader keeps using it for the presenter's lifetime.
        val mediaResolver = PlaySourceResolver(parseServices.get(), ticketResolver, null)
        val traceLogger = TellaToPreloader.debugLogger()
        val precacheScheduler = PrecacheManager(
            scope,
            // Kind 1 opens a media stream for a URI with its headers (HlsPlaylistFetcher reads through it).
            PanelBridge(DownloadActionFunction(appContext, 1)),
            // The downloads fill the cache the feed's player reads (TellaToPlayerController's "short-drama").
            cacheFactory = { CacheDownloader(appContext, File(appContext.cacheDir, "short-drama")) },
            prefetchFlag = { appContext.getSharedPreferences(PlayerSupport.PLAYER_PREFS, Context.MODE_PRIVATE).getBoolean(PlayerSupport.KEY_EXO_KERNEL, true) },
            dataSourceProvider = PlayerSupport::isExoKernelActive,
            logger = traceLogger,
            attPreloadHandle = AttPreloadHandle(appContext, 0),
        )
        // isStrategyActive reads startAnchor each time it is called, so the preload strategy runs
        // only in recommend mode and switches off as soon as an anchor is set.
        TellaToPreloader(
            scope = scope,
            controller = precacheScheduler,
            urlResolver = mediaResolver,
            exoEnabledProvider = { appContext.getSharedPreferences(PlayerSupport.PLAYER_PREFS, Context.MODE_PRIVATE).getBoolean(PlayerSupport.KEY_EXO_KERNEL, true) },
            logger = traceLogger,
            isStrategyActive = { startAnchor == null },
        )
    }

    /** 观看事件上报使用的场景名 */
    private fun scene(): String = recommendTag.orEmpty()

    /**
     * If items already exist, loadInitial shows them again without fetching. Otherwise it resets
     * paging and chooses a source: an episode entry restores or fetches and skips the login check,
     * while recommend mode first settles the watch reports.
     */
    override fun loadInitial(refresh: Boolean) {
        // 防双触发
        if (loadState.loading) return
        // 已有数据 → 原样回放(剧集模式保留播放索引)
        if (items.isNotEmpty()) {
            // In episode mode the items are shown again at the current index, starting from
            // position 0.
            if (startAnchor != null) {
                view?.showItemsAt(items.toList(), currentIndex, 0L)
            } else {
                view?.showItems(items.toList())
            }
            return
        }
        // Paging is reset before any fetch, so the first fetchPage call is sent with a null
        // cursor.
        loadState.cursor = null
        loadState.hasMore = true
        loadState.loading = true
        currentIndex = 0
        view?.showLoading()
        // 剧集入场：不走登录门，优先回放待恢复快照，否则拉剧集条目
        startAnchor?.let { restoreOrFetch(it, refresh = false); return }
        // 进入推荐源：冲刷待上报的观看事件，并记下本轮场景名
        val reporter = watchSession.reporter
        // Pending watch events are flushed before the batch is cleared, so events from the
        // previous round are sent instead of being lost.
        reporter.flush(FlushTrigger.USER_SWIPE)
        reporter.pendingBatch.events.clear()
        // The scene name is fixed at the start of this round, so a later change to recommendTag
        // does not move the events already collected under the old name.
        watchSession.backendScene = watchSession.sceneProvider()
        scope.launch { loadRecommendPage(refresh) }
    }

    /**
     * The empty-list check keeps load-more from running before the initial load has filled the
     * list.
     */
    override fun loadMoreIfNeeded() {
        if (!loadState.hasMore || loadState.loading || items.isEmpty()) return
        loadState.loading = true
        scope.launch { loadMorePage() }
    }

    /**
     * Each activation replaces the preloader's item snapshot and index. It restarts the start-up
     * timeout and marks the scheduler as starting up (concurrencyLimiter false). It also opens a
     * start-up trace for the item, and then asks the preloader to retarget and queue new batches.
     */
    override fun onItemActivated(index: Int, timeMs: Long) {
        currentIndex = index
        // 把本次 feed 快照推给编排层
        val snapshot = items.toList()
        val preloader = playbackController
        preloader.items = snapshot
        preloader.currentIndex = index
        preloader.postStartJob?.cancel()
        preloader.startupJob?.cancel()
        val scheduler = preloader.controller
        // 起播中标记，首帧到达当前条目时清除
        scheduler.concurrencyLimiter.value = false
        // The timeout job runs until onStartupStage sees the first frame at the current index,
        // which cancels it.
        preloader.startupJob = preloader.scope.launch { preloader.watchStartupTimeout() }
        // 已滑过(含当前)的条目不再保留预解析结果
        for (passed in snapshot.take(index + 1)) {
            preloader.preresolvedRequests.remove(passed.id)
        }
        val item = snapshot.getOrNull(index)
        if (item != null) {
            // The precache URL comes first, then any URL already resolved. An empty string means
            // neither is known, and in that case no queue entry or job is touched.
            val url = preloader.precacheRequestFor(item)?.url ?: preloader.resolvedUrls[item.id] ?: ""
            // 当前条目移出预缓存队列；仍在进行的预缓存任务就此取消
            val fromPrecache = if (url.isNotEmpty()) {
                scheduler.pendingQueue = scheduler.pendingQueue.filter { it.url != url }
                val active = scheduler.activeJobs.containsKey(url)
                if (active) scheduler.cancelJob(url)
                active
            } else {
                false
            }
            val id = item.id
            // Items whose playUrl starts with "tk:" count as TICKET. Otherwise shouldResolveSource
            // decides between DIRECT and PARSE.
            val sourceKind = if (item.playUrl.startsWith("tk:")) {
                SourceKind.TICKET
            } else if (PlaySourceResolver.shouldResolveSource(item)) {
                SourceKind.DIRECT
            } else {
                SourceKind.PARSE
            }
            val preresolved = preloader.preresolvedIds.contains(item.id)
            val precached = scheduler.recentKeys.contains(url)
            // HIT or MISS is reported only for parse candidates whose pre-resolve was actually
            // requested. Every other item gets NONE, so a missing request is never counted as a
            // miss.
            val preresolveResult =
                if (TellaToPreloader.isParseCandidate(item) && preloader.mediaResolver.requestedIds.contains(item.id)) {
                    if (preloader.preresolvedIds.contains(item.id)) PreresolveResult.HIT else PreresolveResult.MISS
                } else {
                    PreresolveResult.NONE
                }
            val exoKernel = preloader.exoEnabledProvider()
            val logger = preloader.sessionLogger
            val trace = logger.getTrace(id)
            trace.fromPrecache = fromPrecache
            trace.startPositionMs = timeMs
            trace.preresolveResult = preresolveResult
            trace.exoKernel = exoKernel
            trace.activatedAtMs = logger.clock()
            trace.sourceKind = sourceKind
            trace.preresolved = preresolved
            trace.precached = precached
        }
        // This runs for out-of-range indexes too, so the preloader still retargets when no item is
        // at that position.
        preloader.retarget()
        preloader.preloadBatches()
    }

    /**
     * Indexes outside the list are ignored silently. That covers results that come back after the
     * list has shrunk.
     */
    internal fun updateItemAt(index: Int, item: TellaToItem) {
        if (index < 0 || index >= items.size) return
        items[index] = item
        view?.updateItemInteraction(index, item)
        // 剧集模式：同一部剧(seriesId相同)的所有集共享整剧交互状态(点赞/关注/收藏/评论数)，
        // 改动后同步到同 seriesId 的其他集。推荐模式下各条目独立，不做此同步。
        if (startAnchor != null) {
            // For example, liking episode 3 of a series also copies isLiked, likeCount,
            // isFollowed, collectCount and commentCount to every other episode with the same
            // seriesId.
            for (i in items.indices) {
                if (i == index) continue
                val other = items[i]
                if (other.seriesId != item.seriesId) continue
                val synced = other.copy(
                    isLiked = item.isLiked,
                    likeCount = item.likeCount,
                    isFollowed = item.isFollowed,
                    collectCount = item.collectCount,
                    commentCount = item.commentCount,
                )
                // Episodes that already match are skipped, so the view is redrawn only for rows
                // that actually changed.
                if (synced == other) continue
                items[i] = synced
                view?.updateItemInteraction(i, synced)
            }
        }
    }

    // Like and follow go through TellaToLikeToggle and ToggleFollowItem: login gate, the series id
    // (an episode item's own id is seriesId * 10000 + episode, which the server does not know).
    override fun onLikeClicked(index: Int) {
        // The toggle runs in its own coroutine, so several taps can overlap. Each one reads the
        // item's state again when it starts.
        scope.launch { TellaToLikeToggle(this@TellaToRecommendPresenter, index).toggle() }
    }

    override fun onFollowClicked(index: Int) {
        scope.launch { ToggleFollowItem(this@TellaToRecommendPresenter, index).run() }
    }

    /**
     * A double tap only ever likes and never unlikes, so an item that is already liked sends no
     * request.
     */
    override fun onDoubleTapLike(index: Int) {
        val item = items.getOrNull(index) ?: return
        if (item.isLiked) return  // 已赞不重复请求
        scope.launch { TellaToLikeToggle(this@TellaToRecommendPresenter, index).toggle() }
    }

    /**
     * Only success or failure matters to the callers, so the server's payload is mapped to Unit.
     */
    private suspend fun runRemoteLike(id: Long, toLike: Boolean): Result<Unit> =
        repo.toggleLike(id, toLike).map { }

    /** 点赞：乐观态→远端写入→失败回滚 */
    private suspend fun toggleLike(index: Int) {
        // The same optimistic steps are used here as in toggleFollow. After the IO call, the
        // change is kept or rolled back only if the same item id is still at that index.
        val item = items.getOrNull(index) ?: return
        val toLike = !item.isLiked
        // For example, an unliked item with likeCount 5 shows as liked with 6 before the request
        // is sent.
        updateItemAt(index, item.copy(isLiked = toLike, likeCount = if (toLike) item.likeCount + 1 else item.likeCount - 1))
        val result = withContext(Dispatchers.IO) { runRemoteLike(item.id, toLike) }
        // If the list was replaced or shifted while the request ran, the result is not applied.
        // This stops a rollback from landing on a different item.
        val live = items.getOrNull(index) ?: return
        if (live.id != item.id) return
        // On failure the count is adjusted from the live value, so 6 goes back to 5. Success
        // writes isLiked again and leaves the count as it is.
        result.fold(
            onSuccess = {
                updateItemAt(index, live.copy(isLiked = toLike))
            },
            onFailure = {
                updateItemAt(index, live.copy(isLiked = !toLike, likeCount = if (toLike) live.likeCount - 1 else live.likeCount + 1))
            },
        )
    }

    /**
     * A seriesId of zero or less never reaches the server. It fails at once, and toggleFollow then
     * rolls back its optimistic state.
     */
    private suspend fun runRemoteFollow(seriesId: Long, toFollow: Boolean): Result<Unit> {
        if (seriesId <= 0L) return Result.failure(IllegalStateException("该条目不可关注"))
        // Following a series collects it (VideoInteractionRepository.toggleFollow), as the collect
        // count above follows it.
        return repo.toggleCollect(seriesId, toFollow).map { }
    }

    /** 关注：乐观态(含收藏数 ±1)→远端写入→失败回滚 */
    private suspend fun toggleFollow(index: Int) {
        val item = items.getOrNull(index) ?: return
        val toFollow = !item.isFollowed
        // When unfollowing, the count is clamped so that 0 stays 0 instead of going to -1.
        val optimisticCollect = if (toFollow) item.collectCount + 1 else (item.collectCount - 1).coerceAtLeast(0)
        updateItemAt(index, item.copy(isFollowed = toFollow, collectCount = optimisticCollect))
        val result = withContext(Dispatchers.IO) { runRemoteFollow(item.seriesId, toFollow) }
        val live = items.getOrNull(index) ?: return
        if (live.id != item.id) return
        result.onFailure {
            // The rollback restores collectCount from the item as it was before the tap, not from
            // the live item.
            updateItemAt(index, live.copy(isFollowed = !toFollow, collectCount = item.collectCount))
        }
    }

    /**
     * Each match goes through updateItemAt. In episode mode, the first match already copies the
     * count to its siblings, so the != check skips them later in the loop.
     */
    override fun updateCommentCount(seriesId: Long, count: Int) {
        val size = items.size
        for (i in 0 until size) {
            val item = items[i]
            if (item.seriesId == seriesId && item.commentCount != count) {
                updateItemAt(i, item.copy(commentCount = count))
            }
        }
    }

    /**
     * Nothing is loaded on a restored start. Cached and empty lists both call loadInitial, which
     * then either shows the items again or fetches.
     */
    override fun onViewStarted(isRestored: Boolean) {
        val empty = items.isEmpty()
        val action = if (isRestored) {
            LayoutRemoteSource.NONE
        } else if (!empty) {
            LayoutRemoteSource.REPLAY_CACHED
        } else {
            LayoutRemoteSource.FETCH
        }
        if (action == LayoutRemoteSource.NONE) return
        loadInitial(refresh = true)
    }

    /**
     * Stage ordinals 0 and 1 only record time points on the item's trace. Ordinal 2 settles a
     * report, but only if the item was activated.
     */
    override fun onStartupStage(event: PlaybackEvent) {
        val preloader = playbackController
        val position = event.position
        val item = preloader.items.getOrNull(position) ?: return
        val id = item.id
        val logger = preloader.sessionLogger
        val stage = event.stage
        val now = logger.clock()
        val trace = logger.getTrace(id)
        // 前两个阶段只记时间点，最后一个阶段结算起播报告
        val report: PlaybackReport? = when (stage.ordinal) {
            0 -> {
                trace.startedAtMs = now
                trace.readyAtMs = -1L
                null
            }
            1 -> {
                trace.readyAtMs = now
                null
            }
            // A trace that was never activated (activatedAtMs -1) gives no report and stays in
            // traces.
            2 -> if (trace.activatedAtMs == -1L) {
                null
            } else {
                logger.traces.remove(id)
                // For example, activated 1000, started 1200, ready 1500 and now 1800 give prepare
                // 300, render 300 (1800 - 1500) and total 800. With no start time, prepare is 0.
                val readyAt = if (trace.readyAtMs == -1L) trace.activatedAtMs else trace.readyAtMs
                val startedAt = maxOf(trace.activatedAtMs, trace.startedAtMs)
                val prepareMs = if (trace.startedAtMs == -1L) 0L else (readyAt - startedAt).coerceAtLeast(0L)
                val renderFrom = maxOf(trace.activatedAtMs, readyAt)
                PlaybackReport(
                    id,
                    trace.sourceKind,
                    trace.preresolved,
                    trace.precached,
                    event.kernel,
                    trace.preresolveResult,
                    trace.exoKernel,
                    trace.fromPrecache,
                    event.prerendered,
                    trace.startPositionMs,
                    (now - trace.activatedAtMs).coerceAtLeast(0L),
                    prepareMs,
                    (now - renderFrom).coerceAtLeast(0L),
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
        if (report != null) {
            preloader.onStartupReport(report)
        }
        // Only the current item's first frame ends start-up. Frames from items rendered early at
        // other positions leave the timeout running.
        if (stage == StartupStage.FIRST_FRAME && position == preloader.currentIndex) {
            preloader.startupJob?.cancel()
            preloader.startupJob = null
            preloader.controller.concurrencyLimiter.value = true
            preloader.postStartJob?.cancel()
            // Post-start work is resumed only when the event carries no duration.
            if (event.durationMs <= 0L) {
                preloader.postStartJob = preloader.scope.launch { preloader.resumeAfterFirstFrame() }
            }
        }
    }

    /**
     * Only the current item's trace is dropped. Traces for other positions stay in the logger.
     */
    override fun onDetach() {
        // 丢弃当前条目尚未结算的起播追踪
        val preloader = playbackController
        val item = preloader.items.getOrNull(preloader.currentIndex)
        if (item != null) {
            preloader.sessionLogger.traces.remove(item.id)
        }
    }

    /**
     * Pre-resolves the item after fromIndex. Nothing happens at the end of the list.
     */
    override fun prefetchParse(fromIndex: Int) {
        val preloader = playbackController
        val item = preloader.items.getOrNull(fromIndex + 1) ?: return
        preloader.mediaResolver.preload(item)
    }

    /**
     * A peeked source is handed out once, because it is removed from urlCache. Its id and request
     * are recorded so that onItemActivated can report a HIT and use the URL.
     */
    override fun preresolvedSource(item: TellaToItem): ParsedVideo? {
        val preloader = playbackController
        val prefetcher = preloader.mediaResolver
        val source = prefetcher.peek(item) ?: return null
        prefetcher.urlCache.remove(item.id)
        // 记录最近命中的预解析结果，各最多保留 16 条
        val ids = preloader.preresolvedIds
        val id = item.id
        // When 16 entries are reached, the first one is removed before the new one is added, so
        // each collection holds at most 16.
        if (ids.size >= 16) {
            ids.remove(ids.first())
        }
        ids.add(id)
        val requests = preloader.preresolvedRequests
        if (requests.size >= 16) {
            requests.remove(requests.keys.first())
        }
        requests[item.id] = PrecacheRequest(source.url, source.headers)
        return source
    }

    /**
     * 登录拦截：推荐流依赖登录。
     * 无登录态 → 跳登录页并返回 false，调用方终止拉取。
     */
    suspend fun ensureLoggedIn(): Boolean {
        // With no session, the view is sent to login and false tells the caller to stop. Nothing
        // is fetched in that case.
        if (repo.hasSession()) return true
        view?.navigateToLogin()
        return false
    }

    /** 回放本地缓存的推荐页；无缓存返回 false */
    internal suspend fun showCachedPage(): Boolean {
        // A missing or unconvertible cache returns false and leaves items and paging untouched.
        val page: TellaToPage = repo.cacheStore.loadRecommend()?.let(AppUtils::toTellaToPage) ?: return false
        items.clear()
        items.addAll(page.items)
        loadState.cursor = page.nextCursor
        loadState.hasMore = page.hasMore
        view?.showItems(items.toList())
        return true
    }

    /**
     * 按当前源拉一页：剧集流按最后一集的下一集续拉 / 推荐流按游标续拉。
     */
    suspend fun fetchPage(cursor: String?): Result<TellaToPage> = when (val start = startAnchor) {
        // Recommend pages are requested 10 at a time with recommendTag, continuing from the
        // cursor.
        null -> repo.fetchPage(recommendTag, 10, "/api/v1/tellato/recommend", cursor)
        else -> {
            // 剧集条目 id = seriesId * 10000 + 集号
            val curEp = items.lastOrNull()?.let { it.id - it.seriesId * 10_000L }?.takeIf { it in 1L..9_999L }?.toInt()
            // For example, a last item with id 1230005 and seriesId 123 gives episode 5, so
            // fetching resumes at 6. An empty list, or a remainder outside 1..9999, falls back to
            // start.startEpisode.
            val resumeEpisode = if (curEp != null) curEp + 1 else start.startEpisode
            episodeFeedRepo.fetchPage(start.vodId, resumeEpisode, cursor)
        }
    }

    /**
     * 把新拉到的 [fresh] 接到已播列表后：保留到当前播放位置(含)的条目，
     * 其后换成按 id 去重后的新条目，并只替换视图的尾段。
     */
    internal fun mergeFreshItems(fresh: List<TellaToItem>) {
        // For example, with 5 items and currentIndex 2, items 0..2 are kept and the new items
        // follow. A currentIndex of 9 is clamped to 4, so all 5 items are kept.
        val current = items.toList()
        val merge = if (current.isEmpty()) {
            TailMerge(fresh, 0)
        } else {
            val keepCount = currentIndex.coerceIn(0, current.size - 1) + 1
            val kept = current.subList(0, keepCount).toList()
            val keptIds = HashSet<Long>(kept.size)
            for (item in kept) {
                keptIds.add(item.id)
            }
            TailMerge(kept + fresh.filter { !keptIds.contains(it.id) }, keepCount)
        }
        // The preloader and the view get the merged list in the same step. The view redraws only
        // from startIndex onward, so the playing item is not rebuilt.
        items.clear()
        items.addAll(merge.items)
        playbackController.setItems(items.toList())
        view?.replaceTail(merge.startIndex, merge.items.drop(merge.startIndex))
    }

    /** 剧集入场：有待恢复快照则直接回放(只消费一次)，否则拉取剧集条目 */
    internal fun restoreOrFetch(anchor: EpisodeFeedBinding, refresh: Boolean) {
        // The snapshot is cleared before it is applied, so it is used at most once. A restored
        // list sets hasMore to false, so it never pages further.
        val state = pendingRestoreState
        if (state != null) {
            val (list, index, timeMs) = state
            pendingRestoreState = null
            loadState.cursor = null
            loadState.hasMore = false
            loadState.loading = false
            items.clear(); items.addAll(list); currentIndex = index
            view?.hideLoading()
            view?.showItemsAt(items.toList(), index, timeMs)
            return
        }
        // Without a snapshot, loading stays true until loadEpisodePage finishes.
        scope.launch { loadEpisodePage(refresh) }
    }

    /** 拉剧集条目首屏并按当前位置展示 */
    private suspend fun loadEpisodePage(refresh: Boolean) {
        // The list is cleared before the fetch, so a refresh shows only the first page. A failed
        // fetch leaves the list empty and still clears loading.
        if (refresh) items.clear()
        fetchPage(null).onSuccess { page ->
            loadState.cursor = page.nextCursor
            loadState.hasMore = page.hasMore
            items.addAll(page.items)
            playbackController.setItems(items.toList())
            view?.showItemsAt(items.toList(), currentIndex, 0L)
        }
        loadState.loading = false
        view?.hideLoading()
    }

    /** 推荐流首屏：登录后先回放缓存页(非强制刷新时)，再用新拉到的条目替换尾段 */
    internal suspend fun loadRecommendPage(refresh: Boolean) {
        // If login is missing, the method just clears loading. On a normal start, cached items are
        // shown first and then the fresh page merges behind the current index.
        if (ensureLoggedIn()) {
            if (!refresh) showCachedPage()
            fetchPage(null).onSuccess { page ->
                loadState.cursor = page.nextCursor
                loadState.hasMore = page.hasMore
                mergeFreshItems(page.items)
            }
        }
        loadState.loading = false
        view?.hideLoading()
    }

    /** 续拉下一页并追加到列表末尾 */
    private suspend fun loadMorePage() {
        // New items are appended without removing duplicates, unlike mergeFreshItems. A failed
        // fetch keeps the cursor and hasMore, so a later call tries the same page again.
        fetchPage(loadState.cursor).onSuccess { page ->
            loadState.cursor = page.nextCursor
            loadState.hasMore = page.hasMore
            val start = items.size
            items.addAll(page.items)
            playbackController.setItems(items.toList())
            view?.replaceTail(start, page.items)
        }
        loadState.loading = false
    }
}
