package app.tellato

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** Any finger down inside the feed cancels the pending auto-advance. */
class TouchDownListener(
    val binder: TellaToBinder,
) : RecyclerView.SimpleOnItemTouchListener() {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) binder.cancelPending()
        // Returning false never claims the gesture, so scrolling and child views still get every
        // event.
        return false
    }
}
