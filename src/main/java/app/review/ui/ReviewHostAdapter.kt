/*
 * Wraps one existing ViewGroup as the single row of a RecyclerView adapter, using that same view
 * instance as the item view of its holder.
 */
package app.review.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 把一个已有的 View 作为唯一的一项挂到列表里。
 *
 * 创建 holder 时先把它从原父容器中移除，需要时补上 RecyclerView 的布局参数，
 * 并且这个 holder 不参与回收。
 */
internal class ReviewHostAdapter(
    private val parent: ViewGroup
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val viewId = View.generateViewId()

    override fun getItemCount(): Int = 1

    override fun getItemViewType(position: Int): Int = viewId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val host = this.parent
        // A view can have only one parent, so it is detached from wherever it sits before
        // RecyclerView adds it.
        host.parent?.let { currentParent ->
            (currentParent as? ViewGroup)?.removeView(host)
        }
        if (host.layoutParams !is RecyclerView.LayoutParams) {
            host.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return RecyclerItemHolder(host).apply {
            // Not recyclable because the same host view backs every holder this adapter creates,
            // and onBindViewHolder has nothing to rebind.
            setIsRecyclable(false)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
}
