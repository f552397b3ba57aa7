/*
 * Shows episode cells in a RecyclerView, marks the current episode with white text, its own
 * background and a playing indicator, and reports taps with the cell's index.
 */
package app.player2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemTellaToEpisodeCellBinding

class EpisodeCellAdapter(
    val onEpisodeClick: (Int) -> Unit
) : RecyclerView.Adapter<EpisodeCellHolder>() {

    /**
     * Read at bind time, so rows show a new list only once they are rebound.
     */
    var items: List<PageCell> = emptyList()

    override fun onBindViewHolder(holder: EpisodeCellHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        with(holder.binding) {
            sdeNumber.text = item.number.toString()
            // Each of these lines sets a value for both the current and the other case, so a
            // recycled holder keeps no look from its previous cell.
            sdeNumber.setTextColor(ContextCompat.getColor(context, if (item.isCurrent) R.color.white else R.color.blue))
            sdeCell.setBackgroundResource(if (item.isCurrent) R.drawable.bg_episode_current else R.drawable.bg_episode_cell)
            sdePlaying.visibility = if (item.isCurrent) View.VISIBLE else View.GONE
            // Passes the cell's own index, not its adapter position, from the item captured at
            // bind time.
            holder.itemView.setOnClickListener { onEpisodeClick(item.index) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeCellHolder =
        EpisodeCellHolder(
            ItemTellaToEpisodeCellBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount() = items.size
}
