/*
 * Caches the session produced by a handshake call, shares one running fetch among concurrent
 * callers and refreshes the session ahead of expiry. Each public entry point decides under lock
 * whether to return the cached value, join the running fetch or start one through launchFetch. The
 * fetch coroutine then either stores the result through applyResponse or records the error and
 * schedules a retry with growing backoff. Within this class, every mutable field except lastError
 * is read and written only while lock is held.
 */
package app.security

import app.dispatch.LambdaInvoker
import app.gesture.TimeRange
import app.handshake.HandshakeOutcome
import app.session.SessionHolder
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HandshakeClient(
    private val store: SecuritySessionSource,
    internal val clock: Clock,
    private val scope: CoroutineScope,
    private val api: (Any?) -> Any?,
    private val callback: LambdaInvoker,
) : SessionSource {
    internal val lock = Any()
    internal var cachedEntry: SessionHolder? = null
    /**
     * Deferred of the running fetch, or null; the fetch clears it itself on success, failure or
     * cancellation so that a later call can start a new one.
     */
    internal var inFlightFetch: Deferred<SecuritySession?>? = null
    internal var cachedBody: ByteArray? = null
    private var failureCount = 0
    /**
     * Clock time before which getOrFetch and fetchWithFallback return null instead of fetching;
     * zero means no backoff.
     */
    private var backoffUntil = 0L

    @Volatile
    var lastError: String? = null

    override suspend fun getOrFetch(): SecuritySession? {
        val def = synchronized(lock) {
            val now = clock.now()
            cachedEntry?.let { entry ->
                if (now < entry.expiresAt) {
                    // Between refreshAt and expiresAt, a background fetch is started or joined
                    // while the still-valid value is returned at once.
                    if (now >= entry.refreshAt) launchFetch()
                    // Non-local return out of the inline synchronized block; a cached null session
                    // (policy OFF) comes back as null without a fetch.
                    return entry.value
                }
            }
            inFlightFetch ?: run {
                if (now < backoffUntil) return null
                launchFetch()
            }
        }
        // Any failure or cancellation of the awaited fetch reaches the caller as null.
        return try { def.await() } catch (_: Throwable) { null }
    }

    override suspend fun fetchNow(): SecuritySession? {
        val def = synchronized(lock) {
            cachedEntry?.let { entry ->
                if (clock.now() < entry.expiresAt) return entry.value
            }
            inFlightFetch ?: run {
                // Unlike getOrFetch, an explicit fetch clears the backoff, so it runs even right
                // after a failure.
                failureCount = 0
                backoffUntil = 0L
                launchFetch()
            }
        }
        return try { def.await() } catch (_: Throwable) { null }
    }

    override suspend fun fetchWithFallback(): SecuritySession? {
        val def = synchronized(lock) {
            // Keeps the old entry's bodyKey in cachedBody, then drops the entry so that even a
            // fresh cache is bypassed.
            cachedEntry?.value?.bodyKey?.let { cachedBody = it }
            cachedEntry = null
            inFlightFetch ?: run {
                if (clock.now() < backoffUntil) return null
                launchFetch()
            }
        }
        return try { def.await() } catch (_: Throwable) { null }
    }

    override fun clearCache() {
        synchronized(lock) {
            cachedEntry?.value?.bodyKey?.let { cachedBody = it }
            cachedEntry = null
            failureCount = 0
            backoffUntil = 0L
            launchFetch()
        }
    }

    /**
     * Callers hold lock, so the coroutine's own locked clearing of inFlightFetch cannot run before
     * the assignment below.
     */
    internal fun launchFetch(): Deferred<SecuritySession?> {
        inFlightFetch?.let { return it }

        val def = scope.async {
            try {
                val response = withContext(Dispatchers.IO) {
                    (store as SecurityApi).performHandshake()
                }
                applyResponse(response)
            } catch (e: CancellationException) {
                synchronized(lock) { inFlightFetch = null }
                throw e
            } catch (e: Throwable) {
                // Exponential backoff: 1s, 2s, 4s, then 60s
                val delay: Long
                synchronized(lock) {
                    inFlightFetch = null
                    failureCount++
                    delay = when {
                        failureCount <= 1 -> 1000L
                        failureCount == 2 -> 2000L
                        failureCount == 3 -> 4000L
                        else -> 60_000L
                    }
                    backoffUntil = clock.now() + delay
                }

                val errName = e.javaClass.simpleName.ifEmpty { "Error" }
                val errMsg = e.message?.takeIf { it.isNotBlank() }
                lastError = if (errMsg != null) "$errName: $errMsg" else errName
                // An IOException is reported as NETWORK_FAILURE; every other error, including a
                // failed cast of store, is reported as HANDSHAKE_INVALID.
                callback.invoke(
                    if (e is IOException) HandshakeOutcome.NETWORK_FAILURE else HandshakeOutcome.HANDSHAKE_INVALID,
                    null,
                )
                // Retries through getOrFetch once the backoff delay has passed.
                scope.launch {
                    kotlinx.coroutines.delay(delay)
                    getOrFetch()
                }
                null
            }
        }

        inFlightFetch = def
        return def
    }

    private fun applyResponse(p: SecurityHandshakeResult): SecuritySession? {
        p.serverTimeEpochSeconds?.let { clock.timeRange = TimeRange(it, ELAPSED_REALTIME()) }

        val seq: Int? = try {
            // A throwing call or a non-Int result leaves seq null, and the handshake still counts
            // as a success.
            api.invoke(p.licenseCert) as Int?
        } catch (_: Throwable) {
            null
        }

        val now = clock.now()

        val session = p.let {
            // With policy OFF no session is built, but the null is still cached for the full
            // expiry period.
            if (it.policy != SecurityPolicy.OFF) {
                SecuritySession(
                    sessionId = it.sessionId,
                    signKey = it.signKey,
                    policy = it.policy,
                    signKeyRaw = it.signKeyRaw,
                    bodyKey = it.bodyKey,
                    tier = it.tier,
                    securityLevel = it.securityLevel,
                    deviceSignPaths = it.deviceSignPaths,
                )
            } else null
        }

        val refreshSec = p.expiresInSeconds
        // Refreshes 60 s before expiry, or halfway for short lifetimes: 3600 s gives max(3540,
        // 1800) = 3540 s, and 100 s gives max(40, 50) = 50 s.
        val refreshDelaySec = max(refreshSec - 60, refreshSec / 2)
        val refreshAt = now + refreshDelaySec * 1000
        val expiresAt = now + refreshSec * 1000

        synchronized(lock) {
            cachedEntry?.value?.bodyKey?.let { cachedBody = it }
            cachedEntry = SessionHolder(session, expiresAt, refreshAt)
            inFlightFetch = null
            failureCount = 0
            backoffUntil = 0L
        }

        // Refresh in the background once the refresh point is reached
        scope.launch {
            // Waits until refreshAt; the locked check skips the fetch if the entry was dropped or
            // a fetch is already running.
            kotlinx.coroutines.delay((refreshAt - clock.now()).coerceAtLeast(0L))
            synchronized(lock) {
                val entry = cachedEntry ?: return@launch
                if (clock.now() >= entry.refreshAt && inFlightFetch == null) launchFetch()
            }
        }

        lastError = null
        // Reports success with seq, which is null when the certificate call failed.
        callback.invoke(HandshakeOutcome.RESPONDED, seq)
        return session
    }
}
