package app.recycler

import androidx.recyclerview.widget.RecyclerView

abstract class SwappableListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var items: List<Any> = emptyList()

    /**
     * An equal list returns early; any other list rebinds every row with no per-item diff.
     */
    fun setItems(newItems: List<Any>) {
        if (newItems == items) return
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size
}
