/*
 * Hosts views that already exist inside a RecyclerView. Each ViewEntry's view is moved into a
 * full-size FrameLayout holder at bind time. The entry's type serves as both its view type and its
 * item ID.
 */
package app.videodetail

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class ContainerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be assigned before the RecyclerView queries the adapter, because getItemCount reads it
     * directly.
     */
    lateinit var items: List<ViewEntry>

    override fun getItemCount(): Int = items.size

    /**
     * Entries that share a type also share an ID.
     */
    override fun getItemId(position: Int): Long = items[position].type.toLong()

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val container = FrameLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )
        }
        return FrameViewHolder(container)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entry = items[position]
        val view = entry.view
        val frame = (holder as FrameViewHolder).frame
        // A View can have only one parent, so the view is detached from any earlier parent before
        // addView.
        if (view.parent != frame) {
            (view.parent as? android.view.ViewGroup)?.removeView(view)
            frame.removeAllViews()
            frame.addView(
                view,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                ),
            )
        }
    }
}
