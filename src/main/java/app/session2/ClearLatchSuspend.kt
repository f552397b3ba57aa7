/*
 * Drops any remaining backoff attempts and timeout to zero under owner.lock, waits on the probe
 * with a timeout, then reports whether OriginHolder.origin is set.
 */
package app.session2

internal class ClearLatchSuspend(private val owner: SessionSyncer) {

    suspend operator fun invoke(): Boolean {
        synchronized(owner.lock) {
            if (owner.backoff.maxAttempts > 0) {
                owner.backoff.maxAttempts = 0
                owner.backoff.timeoutMillis = 0L
            }
        }
        owner.awaitProbeWithTimeout()
        return OriginHolder.origin != null
    }
}
