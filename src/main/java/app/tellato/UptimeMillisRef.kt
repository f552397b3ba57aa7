package app.tellato

import android.os.SystemClock

/** Function reference to [SystemClock.uptimeMillis]. */
class UptimeMillisRef : () -> Long {
    override fun invoke(): Long = SystemClock.uptimeMillis()

    /**
     * Time since boot, not counting deep sleep. It is unaffected by wall-clock changes.
     */
    companion object { val INSTANCE = UptimeMillisRef() }
}
