/*
 * Picks which feed items near currentIndex to warm up, and drives the PrecacheManager, ATT kernel
 * preloads and batched ticket resolution. setItems (debounced by 250 ms) and resumeAfterFirstFrame
 * both run preloadBatches and retarget; neither step does anything useful until currentIndex is
 * set. collectCandidates sorts items up to three places on either side into MEDIA (a request is
 * available), TICKET ("tk:" placeholder) or RESOLVE. preloadBatches sends unseen TICKET items to
 * urlResolver in per-series groups of three after a 2.5 s delay, and retarget turns MEDIA requests
 * into controller work. batchedIds and resolvedUrls persist between calls and are capped at 16
 * entries.
 */
package app.tellato

import android.util.Log

import app.player4.CandidateKind
import app.player4.PlaybackTarget
import app.player4.PrecacheManager
import app.player4.PrecacheRequest
import app.player4.TraceLogger
import app.player4.DigestFactory.Companion.truncateUrl
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import com.pelrarix.bwandroidvideo.player.att.AttKernels
import app.player4.PlaybackReport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * exoEnabledProvider is read again on every collectCandidates and retarget call, so the candidate
 * window can change from one pass to the next.
 */
class TellaToPreloader(
    internal val scope: CoroutineScope,
    internal val controller: PrecacheManager,
    internal val urlResolver: PlaySourceResolver,
    internal val exoEnabledProvider: () -> Boolean,
    internal val logger: TraceLogger,
    /** True while the feed runs in recommend mode (no episode anchor); the caller decides it. */
    internal val isStrategyActive: () -> Boolean = { true },
) {
    private val reportLogger = Companion::logReport
    // resolveSource falls back to this cache when an item's own URL is not used directly; it
    // shares the preloader's scope and wall clock.
    internal val mediaResolver = PlayUrlCache(
        resolver = urlResolver,
        scope = scope,
        now = System::currentTimeMillis,
    )
    // Writes the media-list and batch-done lines, separate from the injected logger that writes
    // batch and retarget lines.
    internal val sessionLogger = TraceLogger(System::currentTimeMillis)

    @JvmField internal var items: List<TellaToItem> = emptyList()
    // -1 means no item is current yet; setItems then only stores the list, and retarget returns at
    // once.
    var currentIndex = -1

    // Last known precache URL per item id, kept in insertion order so the first key is the oldest;
    // retarget uses it as the current item's URL when no request can be built.
    internal val resolvedUrls = LinkedHashMap<Long, String?>()
    /** Sources handed out from the parse prefetch (the presenter keeps at most 16); used when an item yields none itself. */
    internal val preresolvedRequests = LinkedHashMap<Long, PrecacheRequest>()
    internal val preresolvedIds = LinkedHashSet<Long>()
    // Ids already handed to a ticket batch, so later preloadBatches passes do not send them again.
    internal val batchedIds = LinkedHashSet<Long>()
    /** Watches the current item's startup ([watchStartupTimeout]); cancelled by its first frame. */
    internal var startupJob: Job? = null
    private var retargetJob: Job? = null
    internal var postStartJob: Job? = null

    internal val startupDelayMs = 2_500L
    internal val retargetDelayMs = 4_000L

    /** Lets precaching run again once the startup delay has passed, even without a first frame. */
    internal suspend fun watchStartupTimeout() = DelayedResetCoroutine(this).invoke(scope)

    /** Suspends until a pending list update (retarget pass) has run. */
    internal suspend fun awaitIdle() {
        retargetJob?.join()
    }

    /** Runs the precache and batch passes again once the current item has shown its first frame. */
    internal fun resumeAfterFirstFrame() {
        retarget()
        preloadBatches()
    }

    /** Logs a settled startup report (the presenter builds it when the first frame arrives). */
    internal fun onStartupReport(report: PlaybackReport) = reportLogger(report)

    internal fun setItems(items: List<TellaToItem>) {
        this.items = items
        if (currentIndex < 0) return
        retargetJob?.cancel()
        // Cancelling the previous job before launching debounces rapid list updates: only the last
        // update within 250 ms runs the batch and retarget passes.
        retargetJob = scope.launch {
            delay(250)
            sessionLogger.log("media-list items=${items.size}")
            preloadBatches()
            retarget()
        }
    }

    internal fun resolveSource(item: TellaToItem): PrecacheRequest? {
        // When shouldResolveSource accepts the item, its own playUrl is used as is; a null
        // playSource gives an empty header map.
        if (PlaySourceResolver.shouldResolveSource(item)) return PrecacheRequest(item.playUrl, item.playSource?.let { app.network.client.playSourceHeaders(it) }
            .orEmpty())
        return mediaResolver.resolveMedia(item)?.let { PrecacheRequest(it.url, it.headers) }
    }

    // Ticket items carry a "tk:" placeholder instead of a playable URL.
    internal fun isTicket(item: TellaToItem): Boolean = item.playUrl.startsWith("tk:")

    private fun collectCandidates(): List<PlaybackTarget> {
        val currentIndex = currentIndex
        val list = items
        val exoEnabled = exoEnabledProvider()
        val canResolve = ::isTicket
        val mediaWindow = if (exoEnabled) 1 else 2
        // mediaWindow is 1 with exo enabled and 2 otherwise, so window is always 3; it only limits
        // how far TICKET items reach, while MEDIA items are cut at mediaWindow below.
        val window = maxOf(3, mediaWindow, 1)
        // Indexes alternate ahead and behind, nearest first: with currentIndex 5 they are 6, 4, 7,
        // 3, 8, 2. getOrNull then drops any that fall outside the list, including negative ones.
        return (1..window).flatMap { offset -> listOf(currentIndex + offset, currentIndex - offset) }
            .mapNotNull { index ->
                val item = list.getOrNull(index) ?: return@mapNotNull null
                val prep = index > currentIndex
                val offset = if (prep) index - currentIndex else currentIndex - index
                // canFetch is checked first, so a ticket item with a preresolved request counts as
                // MEDIA. If it lies outside the MEDIA window, takeIf yields null and the item is
                // not reconsidered as TICKET.
                val canFetch = precacheRequestFor(item) != null
                when {
                    // Items behind the current one are only kept when directly adjacent.
                    canFetch -> PlaybackTarget(index, item, CandidateKind.MEDIA)
                        .takeIf { if (prep) offset <= mediaWindow else offset <= 1 }

                    prep && canResolve(item) && offset <= 3 ->
                        PlaybackTarget(index, item, CandidateKind.TICKET)

                    // RESOLVE applies only to the item directly ahead that has neither a request
                    // nor a ticket.
                    prep && offset == 1 ->
                        PlaybackTarget(index, item, CandidateKind.RESOLVE)

                    else -> null
                }
            }
    }

    internal fun precacheRequestFor(item: TellaToItem): PrecacheRequest? =
        resolveSource(item) ?: preresolvedRequests[item.id]

    internal fun preloadBatches() {
        // Grouping keeps the comparator's order inside each series, and chunked(3) splits a series
        // of five tickets into batches of three and two.
        val batchable = collectCandidates()
            .filter { it.stage == CandidateKind.TICKET && it.item.id !in batchedIds }
            .sortedWith(ItemScoreComparator())
            .map { it.item }
            .groupBy { it.seriesId }
            .values
            .flatMap { it.chunked(3) }
        batchable.forEach { batch ->
            batch.forEach { item ->
                // Remember at most 16 batched ids, dropping the oldest first.
                if (batchedIds.size >= 16) {
                    batchedIds.remove(batchedIds.first())
                }
                batchedIds.add(item.id)
            }

            val seriesId = batch.first().seriesId
            val itemIndexes = batch.map { items.indexOf(it) }
            logger.log("batch series=$seriesId n=${batch.size} idx=$itemIndexes")
            // These jobs are not stored, so a new setItems call does not cancel a batch that is
            // already queued; its ids stay in batchedIds.
            scope.launch {
                delay(startupDelayMs)
                // The batch's tickets are fetched in one call (at most 3 new ones) and kept by the resolver.
                urlResolver.resolveTkUrls(batch)
                val first = batch.firstOrNull()?.id
                sessionLogger.log("batch-done series=$seriesId got=${batch.size} first=$first")
            }
        }
    }

    internal fun retarget() {
        if (currentIndex < 0) return
        val plan = collectCandidates()
        // Non-MEDIA targets are always ahead of the current item; with exo enabled only the next
        // one is reported, otherwise the next two.
        val preparePlan = plan.filter { it.stage != CandidateKind.MEDIA && it.index - currentIndex <= if (exoEnabledProvider()) 1 else 2 }

        preparePlan.forEach { target ->
            logger.logOnce("${target.item.id}|no-address", "skip ${truncateUrl(target.item.playUrl)} reason=no-address")
        }

        val preparedMedia = plan
            .filter { it.stage == CandidateKind.MEDIA }
            .mapNotNull { target -> precacheRequestFor(target.item)?.let { target.item.id to it } }

        preparedMedia.forEach { (id, prepared) ->
            resolvedUrls[id] = prepared.url
            // A rewritten key keeps its original position, so eviction removes the earliest
            // inserted id once the map holds 17 entries.
            if (resolvedUrls.size > 16) {
                resolvedUrls.remove(resolvedUrls.keys.first())
            }
        }

        val current = items.getOrNull(currentIndex)
        val currentUrl = current?.let(::precacheRequestFor)?.url ?: current?.let { resolvedUrls[it.id] }
        // The current item's own URL is excluded so it is never precached alongside its playback.
        val targets = preparedMedia.map { it.second }.filter { it.url != currentUrl }

        val mediaUrls = targets.map { truncateUrl(it.url) }
        val exoActive = controller.isExoActive()
        val paused = !controller.concurrencyLimiter.value
        val runningUrls = controller.activeJobs.keys.map { truncateUrl(it) }
        val pendingCount = controller.pendingQueue.size
        logger.log("retarget cur=$currentIndex media=$mediaUrls exo=$exoActive paused=$paused running=$runningUrls pending=$pendingCount")

        val attPreloaded = controller.attPreloaded
        val excludedUrls = controller.skippedKeys
        val attSession = controller.attPreloadHandle
        // Only one path runs per pass: ATT preloading, exo precaching, or cancelling everything.
        if (attSession != null && AttKernels.isActive) {
            // The ATT kernel handles preloading itself, so exo precaching is stopped.
            controller.cancelAll()
            val wanted = targets.distinctBy { it.url }.filter { it.url !in excludedUrls }
            val wantedUrls = wanted.mapTo(HashSet()) { it.url }
            // filter builds a new list, so entries can be removed from attPreloaded while
            // iterating over it.
            val stale = attPreloaded.filter { it !in wantedUrls }
            stale.forEach { url ->
                AttKernels.provider?.cancelPreload(attSession.context, url)
                attPreloaded.remove(url)
            }
            // Only URLs not already preloaded are started, so repeated retargets with the same
            // neighbours issue no new preload calls.
            wanted.filter { it.url !in attPreloaded }.forEach { target ->
                controller.logger.log("precache att ${truncateUrl(target.url)}")
                AttKernels.provider?.preload(attSession.context, target.url, target.headers)
                attPreloaded.add(target.url)
            }
            return
        }
        // An ATT session without an active kernel has its earlier preloads cancelled before
        // falling through to the exo path.
        if (attSession != null) {
            attPreloaded.forEach { url ->
                AttKernels.provider?.cancelPreload(attSession.context, url)
            }
            attPreloaded.clear()
        }
        if (controller.isExoActive()) {
            val wanted = targets.distinctBy { it.url }.filter { it.url !in excludedUrls }
            val wantedUrls = wanted.mapTo(HashSet()) { it.url }
            controller.activeJobs.keys.filter { it !in wantedUrls }.forEach { url ->
                controller.cancelJob(url)
            }
            // URLs in recentKeys are logged as completed and left out of the queue, so finished
            // work is not fetched again.
            val completedUrls = controller.recentKeys
            wanted.filter { it.url in completedUrls }.forEach { target ->
                controller.logSkip(target.url, "completed")
            }
            // The pending queue is replaced, not extended, so queued URLs that are no longer
            // wanted are dropped before startPendingJobs runs.
            controller.pendingQueue = wanted.filter { it.url !in controller.activeJobs && it.url !in completedUrls }
            controller.startPendingJobs()
            return
        }
        targets.forEach { target ->
            controller.logSkip(target.url, "not-exo")
        }
        // Without exo or ATT, each target is logged as skipped and all controller work is stopped.
        controller.cancelAll()
    }

    companion object {
        /** A parse-source item (SourceKind.PARSE): neither a "tk:" ticket nor a URL that plays as given. */
        fun isParseCandidate(item: TellaToItem): Boolean =
            !item.playUrl.startsWith("tk:") && !PlaySourceResolver.shouldResolveSource(item)

        fun logReport(report: PlaybackReport) {
            Log.d("TellaToPreloader", report.toString())
        }

        /** A logger whose lines go to the debug log under this class's tag. */
        fun debugLogger(): TraceLogger = TraceLogger { line: String -> Log.d("TellaToPreloader", line) }
    }
}
