/*
 * Watches list touches without consuming them. A press stops flipping and sets the touching flag;
 * release or cancel clears the flag and calls updateAutoFlip.
 */
package app.home2

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Pauses auto-flipping while the list is pressed and resumes it on release or cancel.
 */
class ScrollTouchListener(val host: AutoFlipController) :
    RecyclerView.SimpleOnItemTouchListener() {
    /**
     * Always returns false, so the RecyclerView still handles scrolling and clicks itself.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = false.also {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                host.touchHelper.touching = true
                host.flipper.stop()
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
                -> {
                host.touchHelper.touching = false
                host.updateAutoFlip()
            }
        }
    }
}
