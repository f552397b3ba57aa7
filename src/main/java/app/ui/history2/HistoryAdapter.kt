/*
 * Shows a flat list of history rows as two view types, date section headers and watched items, and
 * passes each item tap to the callbacks function. items, selectionMode and selectedIds are plain
 * properties read during binding. Assigning them notifies nothing, so visible rows change only
 * after a notify call or a rebind. The adapter never changes the selection itself.
 */
package app.ui.history2

import app.history.sync.DateHeader
import app.history.sync.HistoryItem
import app.history.sync.HistoryRow
import app.history.sync.VideoItem2
import coil3.load
import coil3.request.error
import coil3.request.placeholder
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ViewHistoryItemBinding
import com.pelrarix.bwandroidvideo.databinding.ViewHistorySectionBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class HistoryAdapter(
    internal val callbacks: (HistoryItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<HistoryRow> = emptyList()
    var selectionMode: Boolean = false
    var selectedIds: Set<String?> = emptySet()

    override fun getItemCount(): Int = items.size

    /**
     * The when has no else branch, so it compiles only if DateHeader and VideoItem2 cover every
     * HistoryRow.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is DateHeader -> VIEW_SECTION
        is VideoItem2 -> VIEW_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Any type other than VIEW_SECTION gets an item holder; the casts in onBindViewHolder
            // rely on this matching getItemViewType.
            VIEW_SECTION -> HistorySectionHolder(ViewHistorySectionBinding.inflate(inflater, parent, false))
            else -> HistoryItemHolder(ViewHistoryItemBinding.inflate(inflater, parent, false), this)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is DateHeader -> (holder as HistorySectionHolder).bind(item.label)
            is VideoItem2 -> (holder as HistoryItemHolder).bind(item.item)
        }
    }

    private class HistorySectionHolder(
        private val binding: ViewHistorySectionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(label: String) {
            binding.sectionLabel.text = label
        }
    }

    private class HistoryItemHolder(
        private val binding: ViewHistoryItemBinding,
        private val adapter: HistoryAdapter
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: HistoryItem) {
            // Placeholder and error share one drawable, so a slow cover load and a failed one look
            // the same.
            binding.itemCover.load(item.coverUrl){placeholder(R.drawable.cover_bg_2)
                error(R.drawable.cover_bg_2)}
            binding.itemTitle.text = item.title
            binding.itemWatchInfo.text = item.watchInfoText
            binding.itemDeviceTime.text = item.deviceTimeText

            // Null or blank text hides the whole band rather than showing it empty.
            val hasTotalEpisode = !item.totalEpisodeText.isNullOrBlank()
            binding.itemEpisodeBand.visibility = if (hasTotalEpisode) View.VISIBLE else View.GONE
            binding.itemTotalEp.text = item.totalEpisodeText

            // selectedIds holds nullable ids, so an item with a null localId shows as checked
            // whenever the set contains null.
            val checked = item.localId in adapter.selectedIds
            binding.itemCheck.visibility = if (adapter.selectionMode) View.VISIBLE else View.GONE
            // The icon is updated even outside selection mode, so a recycled view never carries
            // another item's check state.
            binding.itemCheck.setImageResource(
                if (checked) R.drawable.ic_check_circle_fill else R.drawable.ic_check_circle_outline
            )
            // Replaced on every bind so that a recycled view reports its current item; taps go to
            // callbacks both in and out of selection mode.
            binding.root.setOnClickListener {
                adapter.callbacks(item)
            }
        }
    }

    companion object {
        private const val VIEW_SECTION = 0
        private const val VIEW_ITEM = 1
    }
}
