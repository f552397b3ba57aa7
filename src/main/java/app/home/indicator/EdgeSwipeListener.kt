/*
 * Reports horizontal flings over a RecyclerView through onSwipe without taking touches away from
 * it. ModeGestureListener in mode 0 reads swipeThreshold and onSwipe back from this object.
 */
package app.home.indicator

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.ui.base.BaseActivity

class EdgeSwipeListener(
    activity: BaseActivity<*>,
    val onSwipe: (Int) -> Unit,
) : RecyclerView.OnItemTouchListener {
    /**
     * 48 dp in pixels, the least horizontal travel that counts as a swipe.
     */
    val swipeThreshold = activity.resources.displayMetrics.density * 48f
    val gestureDetector =
        GestureDetector(
            activity,
            ModeGestureListener(
                target = this,
                mode = 0,
            ),
        )

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(e)
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
}
