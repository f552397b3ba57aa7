/*
 * Shows a row of chips, each inflated from the given layout, and marks the one whose id equals
 * selectedId with the selected background and accent text color. Callers set items and selectedId
 * as plain properties, and neither one notifies the adapter, so changes appear only after the
 * adapter is notified elsewhere. Tapping a chip passes its ChipItem to onItemClick.
 */
package app.filter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.pelrarix.bwandroidvideo.R

/**
 * Chip adapter that highlights the item whose id equals [selectedId].
 */
class ChipAdapter(
    @LayoutRes private val layoutRes: Int,
    internal val onItemClick: (ChipItem) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {

    var items: List<ChipItem> = emptyList()

    var selectedId: String? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ChipViewHolder(this, LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The cast holds because onCreateViewHolder only creates ChipViewHolder instances.
        val h = holder as ChipViewHolder
        val ctx = h.text.context
        val sel = item.id == selectedId
        h.text.text = item.name
        // Unselected chips get a null background so a recycled holder drops the selected drawable
        // it may still carry.
        h.text.background = if (sel) ContextCompat.getDrawable(ctx, R.drawable.bg_chip_selected) else null
        h.text.setTextColor(ContextCompat.getColor(ctx, if (sel) R.color.red_accent else R.color.gray_text))
        h.itemView.setOnClickListener { onItemClick(item) }
    }
}
