/*
 * Holds a list of items that can be swapped out, and redraws everything only when setItems gets a
 * list that is not equal to the current one.
 */
package app.recycler

import androidx.recyclerview.widget.RecyclerView

abstract class SwappableListAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    @JvmField
    var items: List<T> = emptyList()

    fun setItems(newItems: List<T>) {
        if (newItems == items) return
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size
}
