package app.security

import app.gesture.TimeRange
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Wall clock corrected by the server time of the last security handshake.
 *
 * [timeRange] holds the server epoch seconds (startUs) and the elapsed-realtime milliseconds at
 * which they were received (endUs); once set, [now] advances from the server time by the elapsed
 * time since, so a wrong device clock does not shift it.
 */
@Singleton
class Clock @Inject constructor() {

    @Volatile
    var timeRange: TimeRange? = null

    /** The server-time correction in force, or null while the device clock is used. */
    val timeOverride: TimeRange?
        get() = timeRange

    /** Milliseconds since the epoch. */
    fun now(): Long {
        val range = timeRange ?: return CURRENT_TIME()
        return range.startUs * 1000L + (ELAPSED_REALTIME() - range.endUs)
    }

    fun currentTimeMillis(): Long = now()

    fun nowSeconds(): Long = now() / 1000L

    fun nowEpochSeconds(): Long = nowSeconds()

    /** Milliseconds since boot; for intervals and backoff. */
    fun elapsedNow(): Long = ELAPSED_REALTIME()
}
