package viewutil

import androidx.recyclerview.widget.RecyclerView

/**
 * Lets a list placed inside a pager page scroll on its own: nested scrolling is turned on and the
 * parent is asked not to take the touch while the list itself can still scroll vertically.
 */
fun fixNestedScrolling(list: RecyclerView) {
    list.isNestedScrollingEnabled = true
    list.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: android.view.MotionEvent): Boolean {
            if (e.actionMasked == android.view.MotionEvent.ACTION_DOWN) {
                rv.parent?.requestDisallowInterceptTouchEvent(rv.canScrollVertically(-1) || rv.canScrollVertically(1))
            }
            return false
        }
    })
}
