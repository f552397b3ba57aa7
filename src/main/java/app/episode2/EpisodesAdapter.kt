/*
 * Shows the presenter's rows in a RecyclerView using two view types, a more entry and an episode
 * row. Rows are matched by RowDiffCallback, so a newly submitted list rebinds only rows that
 * changed. An episode row loads its cover through Coil's singleton loader and picks a status line
 * from watchPercent. It builds a meta line from the source name and size, and shows a selection
 * check only in edit mode. Clicks go to listener objects that are built from the holder's owner
 * and an integer code.
 */
package app.episode2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.datastore.AppUtils
import app.datastore.LazyValueFactory
import app.player2.ItemClickListener
import app.player2.ShortsCallback
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import com.pelrarix.bwandroidvideo.databinding.ItemDownloadEpisodeRowBinding
import com.pelrarix.bwandroidvideo.databinding.ItemDownloadMoreEntryBinding
import ui.discover.ClickRouter

internal class EpisodesAdapter(val host: LazyValueFactory, val clickHandler: ShortsCallback) : ListAdapter<DownloadRow, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        val DIFF_CALLBACK: RowDiffCallback = RowDiffCallback()
    }

    // View type 0: "more" entry, 1: episode row.
    override fun getItemViewType(position: Int): Int {
        // Any other DownloadRow subtype throws, so a new row type needs a case here and in
        // onCreateViewHolder.
        val item = getItem(position)
        return if (item is MoreEntryRow) {
            0
        } else if (item is EpisodeRow) {
            1
        } else {
            throw NoWhenBranchMatchedException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (item is MoreEntryRow) {
            (holder as MoreEntryViewHolder).binding.root.setOnClickListener(
                ClickRouter(
                    (holder as MoreEntryViewHolder).owner,
                    27
                )
            )
        } else if (item is EpisodeRow) {
            val rowHolder = holder as EpisodeRowViewHolder
            val binding = rowHolder.binding
            val context = binding.root.context
            val episodeCover = binding.episodeCover
            val downloadItem = item.item
            val coverUrl = downloadItem.coverUrl
            val loader = SingletonImageLoader.get(episodeCover.context)
            val builder = ImageRequest.Builder(episodeCover.context)
                .data(coverUrl)
                .target(episodeCover)
            // The same drawable is used while the cover loads and when loading fails.
            builder.placeholder(2131231052)
            builder.error(2131231052)
            loader.enqueue(builder.build())
            binding.episodeTitle.text = downloadItem.episodeName
            val progress = item.watchPercent
            // Four cases: null means this row has no progress, then 0 or less, 100 or more, and
            // values in between, which pass the percent as a format argument; e.g. 40 uses the
            // last string with 40.
            binding.episodeSubtitle.text = if (progress == null) {
                context.getString(2131886585)
            } else if (progress <= 0) {
                context.getString(2131886586)
            } else if (progress >= 100) {
                context.getString(2131886588)
            } else {
                context.getString(2131886587, progress)
            }
            val sizeText = item.sizeText
            // When the size text is empty only the source name is shown; otherwise both go into
            // one formatted string.
            binding.episodeMeta.text = if (sizeText.isNotEmpty()) {
                context.getString(2131886584, downloadItem.sourceName, sizeText)
            } else {
                downloadItem.sourceName
            }
            val editing = item.isEditing
            AppUtils.setDimmed(binding.episodeCover, editing)
            if (editing) {
                binding.episodeSelectCheck.visibility = View.VISIBLE
                binding.episodeSelectCheck.setImageResource(if (item.selected) 2131231859 else 2131231860)
            } else {
                // GONE rather than INVISIBLE, so the check takes no space outside edit mode.
                binding.episodeSelectCheck.visibility = View.GONE
            }
            // The listener is set again on every bind because holders are reused, so it always
            // refers to the item bound now.
            binding.root.setOnClickListener(ItemClickListener(rowHolder.owner, downloadItem, 16))
        } else {
            throw NoWhenBranchMatchedException()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than 0 inflates an episode row, matching the 1 from getItemViewType.
        return if (viewType == 0) {
            MoreEntryViewHolder(
                this,
                ItemDownloadMoreEntryBinding.inflate(inflater, parent, false)
            )
        } else {
            EpisodeRowViewHolder(
                this,
                ItemDownloadEpisodeRowBinding.inflate(inflater, parent, false)
            )
        }
    }
}
