package app.tellato.view

import android.view.MotionEvent
import android.view.View
import app.ui.listeners.PlaybackController

/**
 * [TouchHandler]'s mode 1, whose target no rebuilt class has: a holder that counts a tap as
 * repeated when it comes within 300 ms of the previous one. Nothing builds this mode; it waits on
 * that class.
 */
class TouchHandlerScreens(val target: Any, val mode: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (mode) {
            1 -> {
                val holder = target as PlaybackController
                // The previous tap stays active only if it was at most 300 ms ago, and a negative
                // gap also counts as too far. refreshState sees that flag, then the time is reset
                // for the next tap.
                if (event.action == 1) {
                    // Taps further apart than 300 ms do not count as a repeated tap
                    val diff = System.currentTimeMillis() - holder.lastTapMillis
                    if (!(diff >= 0 && diff <= 300)) {
                        holder.tapActive = false
                    }
                    holder.refreshState()
                    holder.tapActive = true
                    holder.lastTapMillis = System.currentTimeMillis()
                }
                // Returning false leaves normal click handling in place.
                return false
            }
        }
        return false
    }
}
