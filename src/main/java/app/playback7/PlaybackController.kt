/*
 * Routes each episode play request to one of four paths: replaying a cached parse result when the
 * restoring field is set, playing the episode URL as-is when there is no current source, running
 * fallbackParser when positionSupplier returns a negative value, or exchanging a ticket through
 * ticketService and resolving it with requestTracker. playEpisode records the request and start
 * position, and reloadAtLastPosition replays that request later; both go through loadSource. Every
 * load first cancels the previous parse job and increments requestTracker's generation counter.
 * Resolved results are written to resultCache and handed to playResolved, which records
 * pendingPlay and starts the player, while failures go to onParseError and the error overlay.
 */
package app.playback7

import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import app.episode.AllEndpointsFailed
import app.episode.CancelledError
import app.episode.DefaultRequestGeneration
import app.episode.ParsedVideo
import app.episode.RequestGeneration
import app.episode.ResolvedEpisodeSource
import app.episode.TellaToAdException
import app.episode.TicketResolver
import app.player.EpisodePlaybackDelegate
import app.player.EpisodeTrigger
import app.player.PlaybackOverlay
import app.player.PlayerEpisode
import app.player.VideoPlayer
import cache.LruCacheMap
import cache.TimedValue
import cache.VideoDetailCache
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import media.LeftPanel
import java.util.concurrent.CancellationException

/**
 * 视频详情页的播放链路编排：按剧集决定直接播放、命中缓存播放、自定义解析或兑票后解析，
 * 并把错误路由给回调与覆盖层。
 */
internal class PlaybackController(
    internal val player: VideoPlayer,
    internal val view: PlaybackOverlay,
    private val requestTracker: RequestGeneration,
    private val scope: LifecycleCoroutineScope,
    private val positionSupplier: () -> Long,
    private val resultCache: VideoDetailCache,
    private val ticketService: TicketResolver,
    private val onTicketError: (code: Int, step: String?) -> Unit,
    private val onTicketSuccess: (episodeUrl: String, play: String) -> Unit,
    private val onParseError: (stage: String, throwable: Throwable) -> Unit,
    private val onUrlReady: (playUrl: String) -> Unit,
    private val onPlayStarted: (index: Int, positionMs: Long) -> Unit,
    private val fallbackParser: (suspend (episodeUrl: String) -> Result<Pair<String, Map<String, String>>>)?,
) : EpisodePlaybackDelegate {

    /** 当前播放源；为空时直接播放剧集 URL。 */
    var currentSource: PlaySourceModel? = null

    /** 最近一次的请求；playEpisode 记录，reloadAtLastPosition 用。 */
    internal var lastRequest: PlayerEpisode? = null
    /**
     * Start position of the last playEpisode call; reloadAtLastPosition falls back to it when the
     * player reports no positive position.
     */
    internal var lastPositionMs: Long = 0L

    /** 最近一次交给播放器的播放内容。 */
    internal var pendingPlay: LeftPanel? = null

    /** 自定义解析结果：剧集 URL → 播放 URL。 */
    internal val ruleCacheLocal = LruCacheMap()

    /** 最近一次解析任务的句柄；cancelPending 入口 cancel。 */
    private var parseJob: Job? = null

    /** 恢复标志——true 时下一次加载先尝试用缓存的解析结果播放。 */
    var restoring: Boolean = false

    override fun playEpisode(
        episode: PlayerEpisode,
        index: Int,
        trigger: EpisodeTrigger,
        positionMs: Long,
        restoring: Boolean,
    ) {
        // Stored before loading, so reloadAtLastPosition can replay this episode even if the load
        // fails.
        lastRequest = episode
        lastPositionMs = positionMs
        onPlayStarted(index, positionMs)
        // The restoring argument is only passed on to the player; whether the cache is consulted
        // depends on the restoring field, not on this parameter.
        loadSource(episode, positionMs, restoring)
    }

    fun cancelPending() {
        // Cancelling the job stops an in-flight ticket exchange or parse; the cast below requires
        // requestTracker to be a DefaultRequestGeneration at runtime.
        parseJob?.cancel()
        // 在锁内递增请求代数。
        val tracker = requestTracker as DefaultRequestGeneration
        synchronized(tracker.lock) { tracker.generation++ }
    }

    /** 记录待播放内容、通知 URL 就绪并交给播放器播放。 */
    fun playResolved(
        url: String,
        headers: Map<String, String>,
        title: String,
        positionMs: Long,
        restoring: Boolean,
    ) {
        val play = LeftPanel()
        play.url = url
        play.headers = headers
        play.title = title
        // Set before onUrlReady and player.play, so both run with pendingPlay already pointing at
        // this content.
        pendingPlay = play
        onUrlReady(url)
        player.play(url, headers, title, positionMs, restoring)
    }

    /**
     * 分流：恢复时命中缓存直接播放；无播放源直接播剧集 URL；
     * positionSupplier 为负且有 fallbackParser 时走自定义解析，否则兑票后解析。
     */
    internal fun loadSource(
        source: PlayerEpisode,
        positionMs: Long,
        restoring: Boolean,
    ) {
        // The flag is read and then cleared, so a cache hit is tried at most once each time
        // restoring is set; a second load goes straight to resolution.
        val wasRestoring = this.restoring
        this.restoring = false  // 读取后立即清除恢复标志
        // Runs on every path, including a cache hit, so any earlier job is cancelled before the
        // new content plays.
        cancelPending()
        // Cleared so pendingPlay never points at the previous episode while this one is resolving.
        pendingPlay = null
        view.hidePlaybackError()
        if (wasRestoring) {
            // The lookup needs a current source; with none, cached stays null and the no-source
            // path below plays the URL directly.
            val cached: ParsedVideo? = currentSource?.let { model ->
                val key = positionSupplier.invoke()
                val sourceCode = model.code
                val playUrl = source.url
                // The lookup and the removal of an expired entry share the cache's lock, so
                // another thread cannot change the bucket between the check and the removal.
                synchronized(resultCache.lock) {
                    @Suppress("UNCHECKED_CAST")
                    val bucket = resultCache.sources.get(key) as HashMap<String, TimedValue>? ?: return@synchronized null
                    // The outer bucket is chosen by positionSupplier's value, and the inner key
                    // joins source code and episode URL with a bar, for example code "a1" and URL
                    // "ep3" give "a1|ep3".
                    val cacheKey = sourceCode + "|" + playUrl
                    val entry = bucket[cacheKey] ?: return@synchronized null
                    // An expired entry is removed and treated as a miss, so the code falls through
                    // to a fresh resolution.
                    if (!resultCache.isExpired(entry)) return@synchronized entry.value as ParsedVideo?
                    bucket.remove(cacheKey)
                    null
                }
            }
            // A hit skips showCoverLoading and starts no coroutine.
            if (cached != null) {
                playResolved(url = cached.url, headers = cached.headers, title = source.title, positionMs = positionMs, restoring = restoring)
                return
            }
        }
        view.showCoverLoading()
        val model = currentSource
        if (model == null) {
            val logKey = if (source.url.startsWith("tk:") && source.url.length > 12) {
                source.url.take(12) + "…"
            } else source.url
            // With no source there is nothing to resolve, so the raw episode URL plays with empty
            // headers.
            playResolved(url = source.url, headers = emptyMap(), title = source.title, positionMs = positionMs, restoring = restoring)
            return
        }
        val logKey = if (source.url.startsWith("tk:") && source.url.length > 12) {
            source.url.take(12) + "…"
        } else source.url
        // A negative positionSupplier value selects fallbackParser when one was provided; a zero
        // or positive value, or a null fallbackParser, uses the ticket path.
        val resolver = if (positionSupplier.invoke() >= 0) null else fallbackParser
        if (resolver != null) {
            parseJob = scope.launch { parseRule(resolver, source, model, positionMs, restoring) }
        } else {
            parseJob = scope.launch {
                // A null ticket means fetchTicket has already reported the failure or saw
                // cancellation, so the coroutine simply ends.
                val ticket = fetchTicket(source.url, model) ?: return@launch
                val resolved = requestTracker.resolve(ticket.source, ticket.playUrl)
                // The cache key's first part is read from positionSupplier again here, at
                // completion, not the value read when the job was launched.
                resolved.getOrNull()?.let { r ->
                    resultCache.putSourceData(
                        positionSupplier.invoke(),
                        model.code,
                        source.url,
                        r,
                    )
                    playResolved(
                        url = r.url,
                        headers = r.headers,
                        title = source.title,
                        positionMs = positionMs,
                        restoring = restoring,
                    )
                }
                // Cancellation stays silent, so a load superseded through cancelPending shows no
                // error overlay.
                resolved.exceptionOrNull()?.let { t ->
                    if (t is CancellationException || t is CancelledError) return@let
                    // For AllEndpointsFailed, each endpoint's error is also logged with its index.
                    Log.e(TAG, "parse fail: ${t.message}")
                    (t as? AllEndpointsFailed)?.errors
                        ?.forEachIndexed { i, e -> Log.e(TAG, "parse endpoint[$i] fail", e) }
                    onParseError("parse", t)
                    view.showPlaybackError()
                }
            }
        }
    }

    /** 发起兑票并返回兑票结果；失败时返回 null。错误由回调路由。 */
    private suspend fun fetchTicket(episodeUrl: String, model: PlaySourceModel): ResolvedEpisodeSource? {
        val result = ticketService.resolvePlayUrl(model, episodeUrl)
        // On success onTicketSuccess fires first; on failure, cancellation or an inactive
        // coroutine returns null with no callbacks, and other errors are logged and reported.
        result.onSuccess { r ->
            onTicketSuccess(episodeUrl, r.playUrl)
        }.onFailure { t ->
            if (t is CancellationException || t is CancelledError || !currentCoroutineContext().isActive) return null
            Log.e(TAG, "ticket exchange fail: ${t.message}")
            // Only TellaToAdException reaches onTicketError. Every other failure still gets
            // onParseError and the error overlay.
            if (t is TellaToAdException) onTicketError(t.code, t.step)
            onParseError("ticket", t)
            view.showPlaybackError()
            return null
        }
        // Reached only on success, because the failure branch returns earlier, so this returns the
        // ticket.
        return result.getOrNull()
    }

    /** 发起自定义解析；成功时写入缓存后播放，失败时报告错误。 */
    private suspend fun parseRule(
        parser: suspend (episodeUrl: String) -> Result<Pair<String, Map<String, String>>>,
        source: PlayerEpisode,
        model: PlaySourceModel,
        positionMs: Long,
        restoring: Boolean,
    ) {
        parser.invoke(source.url).onSuccess { r ->
            val url = r.first
            val headers = r.second
            // ruleCacheLocal is guarded by its own monitor and maps episode URL to play URL only;
            // the headers are kept only in resultCache below.
            synchronized(ruleCacheLocal) {
                ruleCacheLocal.put(source.url, url)
            }
            resultCache.putSourceData(
                positionSupplier.invoke(),
                model.code,
                source.url,
                ParsedVideo(url, headers),
            )
            playResolved(url, headers, source.title, positionMs, restoring)
        }.onFailure { t ->
            if (t is CancellationException || !currentCoroutineContext().isActive) return
            Log.e(TAG, "rule parse fail: ${t.message}")
            onParseError("parse", t)
            view.showPlaybackError()
        }
    }

    /**
     * 用最后一次请求在当前播放位置（无效时用上次起播位置）以恢复模式重新加载。
     */
    fun reloadAtLastPosition() {
        // Without a previous playEpisode call there is nothing to reload.
        val src = lastRequest ?: return
        // For example, a player position of 0 falls back to lastPositionMs, while 42000 restarts
        // the load at 42000 ms.
        val pos = player.positionMs.takeIf { it > 0 } ?: lastPositionMs
        // Passing true only tells the player it is restoring; the cached-result shortcut also
        // needs the restoring field to have been set beforehand.
        loadSource(src, pos, true)
    }

    private companion object {
        const val TAG = "BWPLAY"
    }
}
