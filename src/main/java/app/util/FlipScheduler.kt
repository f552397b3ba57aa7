package app.util

import app.ads.BackgroundTaskRunnable

/**
 * Flips a banner every 5 seconds while running: each tick runs action when condition allows and
 * posts the next tick through poster; remover takes a posted tick back.
 */
class FlipScheduler(
    @JvmField val condition: () -> Boolean,
    @JvmField val action: () -> Unit,
    @JvmField val poster: (Runnable, Long) -> Unit,
    @JvmField val remover: (Runnable) -> Unit,
) {
    /** Whether ticks are being posted. */
    @JvmField
    var active: Boolean = false

    /** The same flag as [active], as the banner controller reads it. */
    var isRunning: Boolean
        get() = active
        set(value) {
            active = value
        }

    /** The repeating tick (kind 13 of BackgroundTaskRunnable). */
    @JvmField
    val tick: Runnable = BackgroundTaskRunnable(this, 13)

    fun postDelayed(runnable: Runnable, delayMs: Long) = poster(runnable, delayMs)

    fun removeCallbacks(runnable: Runnable) = remover(runnable)

    /** Stops the ticks: the pending one is removed and no new one is posted. */
    fun stop() {
        active = false
        removeCallbacks(tick)
    }
}
