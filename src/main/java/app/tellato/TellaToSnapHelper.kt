/*
 * Extends the pager snap helper so that attaching it to a list also registers a scroll-state
 * listener; the snap overrides only delegate to the parent.
 */
package app.tellato

import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/** 纵向整页吸附，绑定列表时注册滚动状态监听。 */
class TellaToSnapHelper : PagerSnapHelper() {
    /**
     * One listener per helper, so the remove and add below act on the same object.
     */
    private val scrollListener = ScrollStateListener(this)

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        // Removing first keeps a single registration when the same list is attached again.
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView?.addOnScrollListener(scrollListener)
    }

    override fun findSnapView(layoutManager: androidx.recyclerview.widget.RecyclerView.LayoutManager): View? {
        return super.findSnapView(layoutManager)
    }

    override fun findTargetSnapPosition(
        layoutManager: androidx.recyclerview.widget.RecyclerView.LayoutManager,
        velocityX: Int,
        velocityY: Int,
    ): Int {
        val targetPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        return targetPosition
    }
}
