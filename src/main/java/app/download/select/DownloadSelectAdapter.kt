/*
 * Shows a list of named cells in either a grid or a list layout, with each cell styled by its
 * three-value state, and reports row taps to a listener as adapter positions. Callers assign items
 * and viewMode directly. Neither property notifies the RecyclerView, so callers must notify the
 * adapter after changing them. Both layouts produce the same holder, so one bind path serves both.
 */
package app.download.select

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemDownloadSelectGridBinding
import com.pelrarix.bwandroidvideo.databinding.ItemDownloadSelectListBinding

/**
 * The listener gets the tapped row's position at click time and is never called with -1.
 */
class DownloadSelectAdapter(
    val listener: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not refresh the view; the caller must notify the adapter
     * afterwards.
     */
    var items: List<DownloadEpisodeCellUi> = emptyList()
    /**
     * The view type is only read when holders are created, so rows keep their old layout until the
     * adapter is notified after this changes.
     */
    var viewMode: EpisodeLayoutMode = EpisodeLayoutMode.GRID

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(i: Int): Int {
        // Every row gets the same type: 0 for grid and 1 for list. onCreateViewHolder maps 0 to
        // the grid binding and any other value to the list binding.
        return if (viewMode == EpisodeLayoutMode.GRID) 0 else 1
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        i: Int
    ) {
        // Both view types create a DownloadSelectViewHolder, so this cast holds for every row.
        val cellHolder = holder as DownloadSelectViewHolder
        val cell = items[i]
        val context = cellHolder.itemView.getContext()
        val name = cell.name
        val nameView = cellHolder.cellName
        nameView.setText(name)
        val card = cellHolder.cellCard
        val icon = cellHolder.cellIcon
        // Styling depends on the ordinal of the state. Ordinal 0 gives the placeholder background,
        // black text and a hidden icon; 1 and 2 share the idle background and white text and
        // differ only in the pause or playing icon.
        when (cell.state.ordinal) {
            0 -> {
                card.setBackgroundResource(R.drawable.bg_download_state_placeholder)
                nameView.setTextColor(ContextCompat.getColor(context, R.color.black_default))
                // 8 is View.GONE and 0 is View.VISIBLE. The visible branches must set visibility
                // again because a recycled holder may still have its icon hidden.
                icon.visibility = 8
            }

            1 -> {
                card.setBackgroundResource(R.drawable.bg_download_state_idle)
                nameView.setTextColor(ContextCompat.getColor(context, R.color.white_default))
                icon.setImageResource(R.drawable.icon_download_pause)
                icon.visibility = 0
            }

            2 -> {
                card.setBackgroundResource(R.drawable.bg_download_state_idle)
                nameView.setTextColor(ContextCompat.getColor(context, R.color.white_default))
                icon.setImageResource(R.drawable.icon_download_playing)
                icon.visibility = 0
            }

            else -> throw NoWhenBranchMatchedException()
        }
        // Each bind replaces the row's previous click listener, so only one is ever attached.
        cellHolder.itemView.setOnClickListener {
            // The position is read at click time, so the callback gets the row's current index;
            // -1 (no position, e.g. during removal) drops the click.
            val position = cellHolder.bindingAdapterPosition
            if (position != -1) listener.invoke(position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        i: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.getContext())
        // Both bindings have the same cellCard, cellIcon and cellName roles and a FrameLayout
        // root, which is what the holder needs.
        if (i == 0 ) {
            val binding =
                ItemDownloadSelectGridBinding.inflate(inflater, parent, false)
            return DownloadSelectViewHolder(
                binding.getRoot(),
                binding.cellCard,
                binding.cellIcon,
                binding.cellName
            )
        } else {
            val binding =
                ItemDownloadSelectListBinding.inflate(inflater, parent, false)
            return DownloadSelectViewHolder(
                binding.getRoot(),
                binding.cellCard,
                binding.cellIcon,
                binding.cellName
            )
        }
    }
}
