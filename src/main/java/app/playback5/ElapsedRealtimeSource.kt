/*
 * Supplies monotonic milliseconds since boot, unaffected by wall-clock changes, as a plain
 * function.
 */
package app.playback5

import android.os.SystemClock

internal object ElapsedRealtimeSource : () -> Long {
    override fun invoke(): Long = SystemClock.elapsedRealtime()
}
