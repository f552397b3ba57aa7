/*
 * A scroll listener bound to a TellaToSnapHelper that checks only for the list entering the
 * dragging state.
 */
package app.tellato

import androidx.recyclerview.widget.RecyclerView

internal class ScrollStateListener(private val owner: TellaToSnapHelper) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            owner.javaClass
        }
    }
}
