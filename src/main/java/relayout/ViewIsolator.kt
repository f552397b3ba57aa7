package relayout

import android.view.View

/**
 * Lets a view of fixed size redo its own layout without asking its parent: the owner marks
 * itself with forceLayout, sets [isPending] and posts [runnable], which measures and lays the
 * view out again in its current frame.
 */
class ViewIsolator(val view: View) {
    /** Whether the last measure pass had both specs EXACTLY, so the size cannot change. */
    var isFixedSize: Boolean = false

    /** Whether [runnable] has been posted and has not run yet. */
    var isPending: Boolean = false

    val runnable: Runnable = Runnable {
        isPending = false
        if (view.isLayoutRequested) {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY),
            )
            view.layout(view.left, view.top, view.right, view.bottom)
        }
    }
}
