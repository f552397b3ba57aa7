/*
 * Adapter for a strip of tag chips. Each chip shows the tag name and swaps background and text
 * colour on its selected flag. Clicks go through the holder's owner, which is this adapter, to
 * onTagClick. Assigning items does not notify the RecyclerView by itself.
 */
package app.home.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R
import playlist.square.model.PlaylistTagUi

internal class TagAdapter(
    val onTagClick: (PlaylistTagUi) -> Unit,
) : RecyclerView.Adapter<TagTextHolder>() {

    var items: List<PlaylistTagUi> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: TagTextHolder, position: Int) {
        val item = items[position]
        holder.label.text = item.name
        val ctx = holder.label.context
        val isSelected = item.isSelected
        holder.label.background = ContextCompat.getDrawable(
            ctx,
            if (isSelected) R.drawable.shape_bg_ib_tag_selected else R.drawable.shape_bg_ib_tag,
        )
        holder.label.setTextColor(
            ContextCompat.getColor(
                ctx,
                if (isSelected) R.color.white else R.color.color_3_blue,
            ),
        )
        // The listener captures the item at bind time, so a rebind replaces it with the new
        // position's tag.
        holder.itemView.setOnClickListener { holder.owner.onTagClick(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagTextHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_ps_tag, parent, false)
        return TagTextHolder(this, v)
    }
}
