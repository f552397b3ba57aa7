/*
 * Monotonic millisecond clock that stops while the device is in deep sleep.
 */
package app.playback

import android.os.SystemClock

/** 单调计时：[SystemClock.uptimeMillis]。 */
object UptimeClock : () -> Long {
    override fun invoke(): Long = SystemClock.uptimeMillis()
}
