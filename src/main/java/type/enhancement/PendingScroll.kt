package type.enhancement

import androidx.recyclerview.widget.RecyclerView
import app.scroll.ScrollOffsetTracker

/**
 * A home channel list's scroll back to the top, held until the next list update is committed:
 * [recycler] gives the list (null once the view is gone), [animate] is set while a scroll to the
 * top is asked for, and [offsetTracker] follows how far the list has scrolled from its top.
 */
class PendingScroll(val recycler: () -> Any?) {
    var animate = false
    val offsetTracker = ScrollOffsetTracker()

    companion object {
        /** Starts the scroll to the top when one is asked for; otherwise the list stays where it is. */
        @JvmStatic
        fun attach(recyclerView: RecyclerView, animate: Boolean) {
            if (animate) recyclerView.smoothScrollToPosition(0)
        }

        /** Runs after the list's next layout, so the scroll lands on the committed items. */
        @JvmStatic
        fun apply(recyclerView: RecyclerView, animate: Boolean) {
            if (animate) recyclerView.smoothScrollToPosition(0)
        }
    }
}
