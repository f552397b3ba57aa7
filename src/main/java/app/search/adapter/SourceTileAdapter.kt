/*
 * Binds SourcePanel.items to grid tiles, reading the panel's list on every call, so the count and
 * content follow the last showSources(). Tapping an enabled tile passes its choice to
 * sourceSelector and closes the dialog.
 */
package app.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.search.AllChoice
import com.pelrarix.bwandroidvideo.databinding.ItemSearchSourceTileBinding

class SourceTileAdapter(private val groud: SourcePanel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = groud.items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SearchSourceTileViewHolder).run {
            val tile = groud.items[position]
            // The all-sources tile shows the icon; every other tile shows a badge with the first
            // character of its title, which is blank for an empty title.
            val isAll = tile.choice == AllChoice
            binding.name.text = tile.title
            binding.icon.visibility = if (isAll) View.VISIBLE else View.GONE
            binding.badge.visibility = if(!isAll)  View.VISIBLE  else View.GONE
            binding.badge.text = tile.title.take(1)

            binding.failed.visibility = if (!tile.isEnabled) View.VISIBLE else View.GONE
            // Disabled tiles are drawn at 40% opacity, and a disabled root ignores taps even
            // though a listener is set.
            binding. root.alpha = if (tile.isEnabled) 1f else 0.4f
            binding.root.isEnabled = tile.isEnabled
            // The listener is replaced on each bind, so a recycled holder acts on its current
            // tile.
            binding.root.setOnClickListener {
                groud.sourceSelector.invoke(tile.choice)
                groud.dialog.dismiss()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SearchSourceTileViewHolder(ItemSearchSourceTileBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }
}
