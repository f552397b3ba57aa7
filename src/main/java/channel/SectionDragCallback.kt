/*
 * Lets a section's channel tags be reordered by long-press drag in any direction; swiping does
 * nothing. Fixed channels cannot be picked up, and nothing can be dropped before fixedCount().
 * Each accepted move is applied to the model's channels first, then to the tag adapter's list. The
 * host refreshes once the drag ends.
 */
package channel

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class SectionDragCallback(private val holder: SectionViewHolder) : ItemTouchHelper.Callback() {
    /**
     * A position with no model channel still counts as movable, while NO_POSITION returns 0, which
     * blocks the drag.
     */
    override fun getMovementFlags(rv: RecyclerView, vh: RecyclerView.ViewHolder): Int = if (vh.bindingAdapterPosition.run {
            this != RecyclerView.NO_POSITION && holder.host.model.channels.getOrNull(this).let {
                it == null || !it.isFixed
            }
        }
    ) makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END, 0) else 0

    override fun isLongPressDragEnabled(): Boolean = true

    override fun canDropOver(rv: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return target.bindingAdapterPosition.run {
            // With fixedCount() of 2, targets 0 and 1 are refused and 2 onward are accepted.
            this >= holder.host.model.fixedCount()
        }
    }

    override fun onMove(
        rv: RecyclerView,
        vh: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = vh.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
            return false
        }
        with(holder.host.model) {
            // For example, moving from 5 to 2 with fixedCount() 2 removes the channel at 5 and
            // inserts it at 2, shifting the old 2 to 4 down by one.
            if (from in channels.indices && to in channels.indices && from != to && !channels[from].isFixed && to >= fixedCount()) {
                channels.add(to, channels.removeAt(from))
                with(holder.tagAdapter) {
                    // The tag adapter's list is checked separately because it can differ in size
                    // from the model's list.
                    if (from in channels.indices && to in channels.indices) {
                        channels.add(to, channels.removeAt(from))
                        notifyItemMoved(from, to)
                    }
                }
                return true
            } else {
                return false
            }
        }
    }

    override fun onSwiped(vh: RecyclerView.ViewHolder, direction: Int) = Unit

    override fun clearView(rv: RecyclerView, vh: RecyclerView.ViewHolder) {
        super.clearView(rv, vh)
        // The refresh waits for the drag to end so the intermediate moves are not rebound
        // mid-gesture.
        holder.host.refresh()
    }
}
