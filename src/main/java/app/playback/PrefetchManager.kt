/*
 * Decides when to warm up the next episode and then does it. onEpisodeChanged resets per-episode
 * progress and launches playbackPrefetchJob. maybeStartPrefetch checks the next episode from
 * kernelConfig against a series of gates, then launches episodePrefetchJob. prefetch classifies an
 * episode, resolves its play URL, and either preloads it through an active AttKernels provider or
 * caches the stream through playerBridge, logging each outcome. parseJob and cancelReason link a
 * running parse to cancelParse, so the cancel log can name its reason.
 */
package app.playback

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import app.player4.SourceKind
import app.episode.BroadcastRepository
import app.episode.PlayUrlResolver
import app.network.client.playSourceHeaders
import com.bumptech.glide.e_2
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import com.pelrarix.bwandroidvideo.player.att.AttKernels
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

class PrefetchManager internal constructor(
    internal val scope: LifecycleCoroutineScope,
    internal val kernelConfig: PrefetchHost,
    private val cacheStore: BroadcastRepository,
    private val playerBridge: StreamCacheLoader,
    private val sizeProbe: SegmentLookupLambda,
    private val downloader: IntroSkipLambda,
    internal val logger: (String) -> Unit,
) {

    internal val delayMs: Long = 4000L

    internal val idleCheck: WallClock = WallClock

    private val clock: UptimeClock = UptimeClock

    private val throttle: CachedValue = CachedValue(clock = clock)

    internal var prefetchJob: Job? = null

    /**
     * Only one parse runs at a time: maybeStartPrefetch returns while this job is active.
     */
    private var parseJob: Job? = null
    internal var skipped: Boolean = false
    internal var cachedDurationMs: Long? = null
    /**
     * Set by cancelParse and read by the cancel log in prefetch; it is cleared before each launch
     * so an old reason is not reported.
     */
    private var cancelReason: PlaybackState? = null
    internal var prefetchEpisode: Int = -1
    /**
     * The episode last preloaded or cached successfully; maybeStartPrefetch will not start it
     * again, while failed or cancelled attempts leave it unchanged.
     */
    private var lastEpisode: Int = -1

    internal var pendingEpisode: Int = -1

    internal var currentIndex: Int = -1

    internal var watchedMs: Long = 0L

    /**
     * -1 marks unknown; maybeStartPrefetch reads it as 0.
     */
    internal var startBytes: Long = -1L

    internal var totalDurationMs: Long = 0L

    internal var isPaused: Boolean = false

    internal var done: Boolean = false

    /**
     * Order matters: a tk: prefix is TICKET even if e_2.t would also match; otherwise e_2.t
     * returning true gives PARSE.
     */
    internal fun classifySource(ep: Episode): SourceKind = when {
        ep.rawUrl.startsWith("tk:") -> SourceKind.TICKET
        e_2.t(ep.source, ep.rawUrl) -> SourceKind.PARSE
        else -> SourceKind.DIRECT
    }

    /**
     * When no expiry is known, tryRefresh is asked once, and the expiry is read again only if it
     * returned true; on success the expiry goes into cachedDurationMs.
     */
    internal suspend fun checkTicket(ep: Episode): Boolean {
        val expiresAt = (cacheStore as PlayUrlResolver).getExpiresAt(url = ep.rawUrl)
            ?: if (cacheStore.tryRefresh(ep.source, ep.rawUrl))
                cacheStore.getExpiresAt(url = ep.rawUrl) else null
        if (expiresAt == null) return false
        prefetchEpisode = ep.index
        cachedDurationMs = expiresAt
        return true
    }

    fun maybeStartPrefetch() {
        // The pending prefetchJob is cancelled even when a later check returns without launching.
        prefetchJob?.cancel()
        val idx = currentIndex
        val watched = watchedMs
        val bytes = startBytes.coerceAtLeast(0L)
        val total = totalDurationMs
        if (idx < 0 || done) return
        if (parseJob?.isActive == true) return
        val next = idx + 1
        val ep = kernelConfig.state(next)
        val hasPrepared = kernelConfig.cache()
        val hasStarted = kernelConfig.session()
        if (ep == null) return
        val isHttp = ep.rawUrl.startsWith("tk:") ||
            ep.rawUrl.startsWith("http://", ignoreCase = true) ||
            ep.rawUrl.startsWith("https://", ignoreCase = true)
        // Only http(s) or tk: URLs go on; a prepared cache, a started session or an episode
        // already fetched also stop it.
        if (!isHttp || hasPrepared || hasStarted || lastEpisode == ep.index) return
        val kind = classifySource(ep = ep)
        // Ticket sources wait for 30 s of playback or more than 10% progress before prefetching.
        val enoughPlayed = watched >= 30_000L
        // Example: 40_000 over 300_000 is about 0.13 and passes; 25_000 over 300_000 is about 0.08
        // and does not.
        val enoughProgress = total > 0L && bytes.toDouble() / total > 0.1
        val passedThreshold = kind != SourceKind.TICKET || enoughPlayed || enoughProgress
        if (!passedThreshold) { skipped = true; return }
        skipped = false
        cancelReason = null
        parseJob = scope.launch { episodePrefetchJob(ep) }
    }

    /**
     * Told the episode now playing: a parse under way stops, progress counts from zero for it, and
     * the next episode is tried after [delayMs]. The same episode again changes nothing.
     */
    fun onEpisodeChanged(index: Int) {
        if (index == currentIndex) return
        cancelParse(PlaybackState("episode-change"))
        currentIndex = index
        watchedMs = 0L
        startBytes = -1L
        totalDurationMs = 0L
        skipped = false
        prefetchJob?.cancel()
        prefetchJob = scope.launch { playbackPrefetchJob() }
    }

    fun cancelParse(reason: PlaybackState) {
        val job = parseJob ?: return
        // The reason is stored only for an active job, so cancelling a finished or absent job
        // changes nothing.
        if (job.isActive) { cancelReason = reason; job.cancel() }
    }

    /**
     * TICKET needs a valid ticket and a resolved URL that e_2.t does not flag, DIRECT uses the raw
     * URL, and PARSE is only logged; every skip logs and returns.
     */
    internal suspend fun prefetch(ep: Episode) {
        val kind = classifySource(ep = ep)
        val playUrl: String
        val source: PlaySourceModel
        when (kind) {
            SourceKind.TICKET -> {
                val ok = checkTicket(ep = ep)
                if (!ok) {
                    logger("vd-prefetch ep=${ep.index} kind=TICKET fail reason=ticket")
                    return
                }
                val resolved = (cacheStore as PlayUrlResolver).resolvePlayUrl(ep.source, ep.rawUrl).getOrNull() ?: return
                if (e_2.t(resolved.source, resolved.playUrl)) {
                    logger(
                        "vd-prefetch ep=${ep.index} kind=TICKET skip reason=needs-parse",
                    )
                    return
                }
                playUrl = resolved.playUrl
                source = resolved.source
            }
            SourceKind.DIRECT -> {
                playUrl = ep.rawUrl
                source = ep.source
            }
            SourceKind.PARSE -> {
                logger("vd-prefetch ep=${ep.index} kind=PARSE skip reason=parse-source")
                return
            }
        }
        // Recorded once a URL is known, whether or not warming up succeeds.
        prefetchEpisode = ep.index
        when {
            !NonHttpUrlCheck.isNonHttp(playUrl) -> {
                val headers = playSourceHeaders(source)
                // An active provider takes over for http URLs and the caching path below is never
                // reached; with no provider, control falls through.
                if (AttKernels.isActive) {
                    val provider = AttKernels.provider
                    if (provider != null) {
                        provider.preload(kernelConfig.host as Context, playUrl, headers)
                        lastEpisode = ep.index
                        logger("vd-prefetch ep=${ep.index} kind=${kind.name} att-preload")
                        return
                    }
                }
            }
        }
        val mgr = PlayerFactory.getPlayManager()
        if (mgr !is Exo2PlayerManager || NonHttpUrlCheck.isNonHttp(playUrl)) {
            val kernel = kernelConfig.listener()
            logger("vd-prefetch ep=${ep.index} kind=${kind.name} skip reason=address-only kernel=$kernel")
            return
        }
        val probedSegment = sizeProbe(ep.sourceIndex, ep.index)
        val drmSegment = downloader()
        // The probed position wins when positive, then the downloader's, else 0; for example,
        // probe null and downloader 12_000 give 12_000.
        val startPositionMs = when {
            probedSegment != null && probedSegment > 0L -> probedSegment
            drmSegment != null && drmSegment > 0L -> drmSegment
            else -> 0L
        }
        val startMs = clock().toLong()
        // Replaced by the loader with a supplier of the bytes fetched so far.
        var bytesReporter: () -> Any? = { 0L }
        logger("vd-prefetch ep=${ep.index} kind=${kind.name} start start_ms=$startPositionMs")
        try {
            val headers = playSourceHeaders(source)
            val outcome = playerBridge.cacheStream(
                sourceUrl = playUrl,
                requestHeaders = headers,
                currentPosition = startPositionMs,
                registerActiveTarget = { reporter -> bytesReporter = reporter },
            )
            // Set only after cacheStream returns, so a throw leaves the episode open for a retry.
            lastEpisode = ep.index
            val elapsed = clock().toLong() - startMs
            logger(
                "vd-prefetch ep=${ep.index} kind=${kind.name} done bytes=${outcome.bytes} already=${outcome.alreadyCached} ms=$elapsed note=${outcome.note}",
            )
        } catch (e: CancellationException) {
            val reason = cancelReason?.reason.orEmpty()
            val elapsed = clock().toLong() - startMs
            logger("vd-prefetch ep=${ep.index} kind=${kind.name} cancel bytes=${bytesReporter()} ms=$elapsed reason=$reason")
            throw e
        } catch (e: Exception) {
            val elapsed = clock().toLong() - startMs
            logger("vd-prefetch ep=${ep.index} kind=${kind.name} fail bytes=${bytesReporter()} ms=$elapsed reason=${e.javaClass.simpleName}")
        }
    }
}
