/*
 * Keeps the active service origin in step with verified domain files and probe results. start runs
 * fetchOrigins, which restores the saved file, puts the last good origin first and builds an
 * EndpointSelector, or waits on a timed probe when nothing usable is saved. applyOrigins adopts a
 * newer verified file, persists it and resets the selector. Probe outcomes pass through
 * onProbeResult, buildState, toUiState and handleState, which update OriginHolder and clear the
 * session cache. Mutable fields are read and written under lock, syncOrigins serialises
 * applyOrigins through a mutex, and initialized completes only once start finishes.
 */
package app.session2

import androidx.datastore.preferences.core.edit
import app.refresh.OriginRefresher
import app.net.NetworkStateHolder
import app.security.Clock
import app.security.SessionSource
import com.pelrarix.bwandroidvideo.core.security.playauth.PlayAuthNative
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

class SessionSyncer @Inject constructor(
    internal val store: OriginStore,
    private val client: DomainFetcher,
    private val verifier: DomainFileOpener,
    private val clock: Clock,
    internal val sessionManager: Lazy<SessionSource>,
    prober: OriginProbe,
) : SessionObserver {

    /**
     * SupervisorJob keeps one failed launched child from cancelling the other jobs in this scope.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Monitor for origins, lastSyncTime, currentOrigin, savedOrigins, backoff and probeJob;
     * callers such as handleState run outside it.
     */
    internal val lock = Any()
    /**
     * Sequence of the last adopted domain file, passed to pickLatestFile as the baseline when
     * judging candidates.
     */
    private var lastSyncTime: Long = 0L

    private var origins: List<String> = emptyList()
    internal var currentOrigin: EndpointSelector? = null

    private val probeController = OriginRefresher(prober, scope)
    private val mutex = Mutex()
    /**
     * Completed in start's finally block, so awaitInitialized returns even when fetchOrigins
     * throws.
     */
    internal val initialized = CompletableDeferred<Unit>()

    // 被判为 D05 的候选域名文件
    private var savedOrigins: List<String> = emptyList()

    internal val backoff = RetryPolicy()

    private var probeJob: Deferred<Boolean>? = null

    companion object {
        @JvmField
        val RETRYABLE_CODES: Set<Int> = setOf(1, 2, 3, 5)
    }

    /**
     * LatchedOn and SwitchTo both become a plain Switch; only RoundExhausted carries a backoff
     * value on.
     */
    fun toUiState(state: ItemState): MembershipStatus = when (state) {
        is ApplyStateAction -> NoChange
        is LatchedOn -> Switch(state.origin)
        is RoundExhausted -> RoundExhaustedStep(state.origin, state.backoffMillis)
        is SwitchTo -> Switch(state.origin)
    }

    /**
     * Each origin change is followed by clearing the session cache; Race applies its wrapped
     * status first, then schedules another probe round.
     */
    fun handleState(state: MembershipStatus) {
        when (state) {
            NoChange -> Unit
            is Switch -> {
                OriginHolder.setOrigin(state.origin)
                sessionManager.get().clearCache()
            }
            is RoundExhaustedStep -> {
                OriginHolder.setOrigin(state.origin)
                // The fallback runs in a launched coroutine, so handleState stays non-suspending
                // even while it is called from probe callbacks.
                scope.launch { RunFallbackSuspend(this@SessionSyncer, state).run() }
            }
            is Race -> {
                handleState(state.then)
                scheduleRetry()
            }
        }
    }

    // 多条候选且本轮尚未轮完时，先处理结果再继续探测
    fun buildState(selector: EndpointSelector, source: FailureKind): MembershipStatus {
        // Called from onProbeResult while lock is held; the selector's own generation is passed
        // back to onResult.
        val onResult = selector.onResult(source, clock.elapsedNow(), selector.generation)
        val status = toUiState(onResult)
        // With three candidates and the round not yet cycled, the result is wrapped in Race so a
        // retry follows; a single candidate returns the status alone.
        return if (selector.candidates.size > 1 && !selector.cycled) Race(status) else status
    }

    suspend fun syncOrigins(origins: List<String>) {
        mutex.withLock {
            applyOrigins(origins)
        }
    }

    // 逐个校验候选域名文件，选出最新的一份，更新当前线路并持久化
    suspend fun applyOrigins(origins: List<String>) {
        // While a time override is set, D05 rejections are not collected into savedOrigins.
        val hasTimeOverride = clock.timeOverride != null
        val rejected = ArrayList<String>()
        // Each origin is opened at the current time; only Opened results are kept, paired with the
        // origin text that produced them.
        val opened = origins.mapNotNull { origin ->
            val now = clock.nowSeconds()
            val result = verifier.openDomainFile(now, origin, true)
            when (result) {
                is Opened -> Pair(result, origin)
                is Rejected -> {
                    if (result.reason == AuthException.D05 && !hasTimeOverride) rejected.add(origin)
                    null
                }
                else -> null
            }
        }
        // Rejected origins are appended, so the same origin can appear more than once.
        if (rejected.isNotEmpty()) synchronized(lock) { savedOrigins = savedOrigins + rejected }
        val found: Opened? = synchronized(lock) {
            // Only an Adopt result yields a file; anything else makes found null and the sync
            // ends with no change.
            val picked = pickLatestFile(opened.map { it.first }, lastSyncTime)
            (picked as? Adopt)?.file
        }
        if (found == null) return
        // Recovers the origin text for the adopted file by matching the Opened result against the
        // kept pairs.
        val entry = opened.first { it.first == found }
        val originText = entry.second

        var changedOrigin: String? = null
        // firstRound is true when no selector exists yet; otherwise reset gives the origin to
        // switch to, or null when none is needed.
        val firstRound = synchronized(lock) {
            lastSyncTime = found.seq
            val selector = currentOrigin
            if (selector != null) {
                changedOrigin = selector.reset(found.origins)
            }
            selector == null
        }

        // Stops any probe round in progress before the new list is persisted and probing restarts.
        probeController.cancelRound()

        val sequence = found.seq
        val originChanged = changedOrigin != null
        // Stored values are read back by fetchOrigins through store.readState on the next start;
        // the changed flag is only ever set to true here.
        OriginDataStores.dataStoreOf(store.context).edit { prefs ->
            prefs[store.adoptedFileTextKey] = originText
            prefs[store.adoptedSeqKey] = sequence
            prefs[store.forceFirstNextColdStartKey] = false
            if (originChanged) {
                prefs[store.originChangedKey] = true
            }
        }

        // On first adoption the selector starts at index 0, and OriginHolder takes the first
        // origin only if nothing has set it meanwhile.
        if (firstRound) {
            synchronized(lock) { currentOrigin = EndpointSelector(found.origins, 0) }
            val startOrigin = found.origins.first()
            synchronized(OriginHolder) {
                if (OriginHolder.origin == null) {
                    OriginHolder.origin = startOrigin
                }
            }
            sessionManager.get().clearCache()
            scheduleRetry(immediate = true)
        }
        val newOrigin = changedOrigin
        if (newOrigin != null) {
            OriginHolder.setOrigin(newOrigin)
            sessionManager.get().clearCache()
            scheduleRetry(immediate = true)
        }
    }

    override suspend fun awaitInitialized() {
        initialized.await()
    }

    suspend fun awaitProbeWithTimeout(): Any? {
        val done = CompletableDeferred<Unit>()
        scope.launch { CommitAction(this@SessionSyncer, done)() }
        // Returns null if the rounds have not signalled done within 8 seconds.
        return withTimeoutOrNull(8000L) { AwaitRoundsSuspend(done).run() }
    }

    // 退避期内且未强制时不做同步；成功后 60 秒内不再同步，失败按退避表延后
    suspend fun maybeSync(doGraphic: Boolean, function: () -> Any?) {
        // Without domain URLs from fetchOrigins there is nothing to sync.
        val current = synchronized(lock) { origins }
        if (current.isEmpty()) return

        val due = synchronized(lock) {
            // A forced call ignores the backoff deadline; otherwise the sync waits until elapsed
            // time reaches it.
            if (!doGraphic) clock.elapsedNow() >= backoff.timeoutMillis else true
        }
        if (!due) return

        val known = OriginHolder.origin
        val fallback = known ?: "http://service-origin-unavailable.invalid"
        val startOrigin: String? = if (OriginHolder.origin == null) null else fallback
        val booleanValue = coroutineScope {
            OriginProbeCoroutine(client, LoadAndRunSuspend(this@SessionSyncer, function))(this, current, startOrigin)
        }
        synchronized(lock) {
            val policy = backoff
            val arr = booleanValue
            val now = clock.elapsedNow()
            // Success resets the attempt count and defers the next sync by 60 s. On failure the
            // delay is DELAYS at the attempt count clamped to 0..4, so the third failure uses
            // DELAYS[2], and from the fifth failure on DELAYS[4] repeats.
            if (arr) {
                policy.maxAttempts = 0
                policy.timeoutMillis = now + 60_000L
            } else {
                val delay = RetryPolicy.DELAYS[policy.maxAttempts.coerceIn(0, 4)]
                policy.maxAttempts++
                policy.timeoutMillis = now + delay
            }
        }
    }

    suspend fun refreshIfNeeded() {
        maybeSync(false) {}
    }

    suspend fun start() {
        try {
            fetchOrigins()
        } finally {
            initialized.complete(Unit)
        }
    }

    // 读取本地保存的域名文件，恢复上次可用的线路顺序并选出起始线路
    suspend fun fetchOrigins() {
        val pan = PlayAuthNative
        // Returns early when the native source is unavailable, returns null or only blank URLs;
        // origins then stays empty and maybeSync does nothing.
        val domainUrls = if (pan.available) {
            val urls = pan.nativeDomainFileUrls()
            if (urls != null) {
                urls.asList()
                    .filter { !it.isBlank() }
                    .ifEmpty { null }
            } else null
        } else null
        if (domainUrls == null) return

        val state = store.readState()
        val adoptedText = state.adoptedFileText
        var candidates = if (adoptedText != null) {
            // The saved text is opened again before reuse; any result but Opened leaves the stored
            // list empty and the sequence at 0.
            val result = verifier.openDomainFile(clock.nowSeconds(), adoptedText, false)
            (result as? Opened)?.origins
        } else null

        val stored: List<String> = candidates ?: emptyList()

        val sequence = if (stored.isEmpty()) 0L else state.adoptedSeq
        val lastGood = state.lastGoodOrigin
        val forceFirst = state.forceFirstNextColdStart

        // 把上次可用的线路轮转到首位
        val ordered: List<String> = if (stored.isEmpty()) {
            emptyList()
        } else {
            // Stored [a, b, c] with last good c gives index 2 and order [c, a, b]; forceFirst, a
            // missing last good origin or index 0 keep the stored order.
            val index = if (forceFirst || lastGood == null || !stored.contains(lastGood)) -1 else stored.indexOf(lastGood)
            if (index > 0) {
                val tail = stored.subList(index, stored.size)
                tail + stored.subList(0, index)
            } else stored
        }

        synchronized(lock) {
            lastSyncTime = sequence
            origins = domainUrls
        }

        NetworkStateHolder.listener = DanmakuListFetcher(this, 0)

        if (ordered.isEmpty()) {
            // With no usable saved list, startup blocks on a probe for at most 8 seconds.
            awaitProbeWithTimeout()
        } else {
            // pickOrigin may return null, in which case the first ordered origin is used.
            val startOrigin = probeController.pickOrigin(ordered) ?: ordered.first()
            synchronized(lock) { currentOrigin = EndpointSelector(ordered, ordered.indexOf(startOrigin)) }
            synchronized(OriginHolder) {
                if (OriginHolder.origin == null) OriginHolder.origin = startOrigin
            }

            // The force-first flag is cleared once consumed, so only one cold start ignores the
            // last good origin.
            if (state.forceFirstNextColdStart) {
                OriginDataStores.dataStoreOf(store.context).edit { prefs -> prefs[store.forceFirstNextColdStartKey] = false }
            }
            scope.launch { ResetLatchSuspend(this@SessionSyncer).run() }
        }
    }

    fun scheduleRetry(immediate: Boolean = false) {
        val onRound = DanmakuListFetcher(this, 1)
        val block = ResetLatchSuspend(this)
        // switchTo is passed as the callback through which a refresh round can move the selector
        // to a chosen host.
        probeController.scheduleRefresh(onRound, immediate, ::switchTo, block::run)
    }

    /**
     * Unknown hosts and the already current index are ignored; a real switch bumps generation, so
     * onProbeResult discards results from the previous round.
     */
    fun switchTo(host: String) {
        val switched = synchronized(lock) {
            val origin = currentOrigin
            if (origin == null) false else {
                val idx = origin.candidates.indexOf(host)
                if (idx < 0 || idx == origin.index) false
                else { origin.cooldownUntil = null; origin.generation++; origin.index = idx; origin.cycleStart = idx; origin.exhausted = false; true }
            }
        }
        if (switched) {
            OriginHolder.setOrigin(host)
            sessionManager.get().clearCache()
        }
    }

    /**
     * Does nothing without a selector; skipped or stale-generation results yield NoChange, and
     * handleState runs after the lock is released.
     */
    fun onProbeResult(generation: Int, skip: Boolean) {
        val status = synchronized(lock) {
            val selector = currentOrigin ?: return
            when {
                skip -> NoChange
                generation != selector.generation -> NoChange
                else -> buildState(selector, FailureKind.NETWORK)
            }
        }
        handleState(status)
    }

    // 尚无起始线路时复用进行中的探测任务，否则新建一个
    suspend fun ensureProbe(): Any? {
        if (OriginHolder.origin == null) {
            val job = synchronized(lock) {
                // An active job is reused so concurrent callers await one probe; once an origin is
                // set the method returns true without probing.
                val existing = probeJob?.takeIf { it.isActive }
                existing ?: scope.async { ClearLatchSuspend(this@SessionSyncer)() }.also { probeJob = it }
            }
            return job.await()
        }
        return true
    }
}
