/*
 * Turns a list of download rows into three kinds of RecyclerView items: a summary of active
 * downloads, one item per active download and one item per completed group. getItemViewType maps
 * each row type to a number. onCreateViewHolder inflates the matching layout and wraps it with the
 * callback passed to the constructor. onBindViewHolder casts the holder back and fills it from the
 * row. Lists are diffed with DownloadRowDiffCallback, so only rows that changed are rebound.
 */
package app.download.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target

import com.pelrarix.bwandroidvideo.core.model.download.DownloadItem
import com.pelrarix.bwandroidvideo.core.model.download.DownloadState
import com.pelrarix.bwandroidvideo.databinding.ItemDownloadActiveBinding
import com.pelrarix.bwandroidvideo.databinding.ItemDownloadActiveSummaryBinding
import com.pelrarix.bwandroidvideo.databinding.ItemDownloadCompletedGroupBinding

import app.download.ui2.rows.ActiveDownloadRow
import app.download.ui2.rows.DownloadRow
import app.download.ui2.rows.GroupRow
import app.download.ui2.rows.SummaryRow
import app.download.ui2.selection.SelectionHelper

/**
 * The three callbacks are not called here directly; each is handed to its holder when the holder
 * is created and is invoked from the click listener set during binding.
 */
class DownloadAdapter(
    private val onToggle: (DownloadItem) -> Unit,
    private val onGroupClick: (GroupRow) -> Unit,
    private val onSummaryClick: () -> Unit,
) : ListAdapter<DownloadRow, androidx.recyclerview.widget.RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    // View types: 0 = active summary, 1 = active download, 2 = completed group.
    override fun getItemViewType(position: Int): Int =
        when (val item = getItem(position)) {
            is SummaryRow -> 0
            is ActiveDownloadRow -> 1
            is GroupRow -> 2
        }

    /**
     * Each branch sets all of its views, including hidden ones, and its click listener on every
     * call. A holder is reused for other rows of the same view type and would otherwise keep
     * values from the previous row.
     */
    override fun onBindViewHolder(
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        position: Int,
    ) {
        when (val item = getItem(position)) {
            is SummaryRow -> {
                // The cast holds because onCreateViewHolder built this holder for view type 0,
                // which getItemViewType gives only to SummaryRow; if the two mappings disagreed,
                // this would throw ClassCastException.
                val vh = holder as SummaryViewHolder
                val binding = vh.binding
                binding.root.setOnClickListener { vh.onClick() }
                val context = binding.root.context
                binding.activeCount.text = item.activeCount.toString()
                binding.activeTitle.text = context.getString(2131886582, item.title, item.episodeName)
                binding.activeProgress.progress = item.progressPercent
                val speedText = item.speedText
                // Setting VISIBLE explicitly undoes a GONE left by an earlier row that had no
                // speed.
                if (speedText != null) {
                    binding.activeSpeed.visibility = View.VISIBLE
                    binding.activeSpeed.text = speedText
                } else {
                    binding.activeSpeed.visibility = View.GONE
                }
            }
            is ActiveDownloadRow -> {
                val vh = holder as ActiveViewHolder
                val binding = vh.binding
                val context = binding.root.context
                val downloadCover = binding.downloadCover
                val download = item.item
                val coverUrl = download.coverUrl
                // A new cover request is enqueued on every bind, targeting downloadCover, with the
                // same drawable shown while loading and on error.
                val loader = SingletonImageLoader.get(downloadCover.context)
                val request = ImageRequest.Builder(downloadCover.context)
                    .data(coverUrl)
                    .target(downloadCover)
                    .placeholder(2131231052)
                    .error(2131231052)
                    .build()
                loader.enqueue(request)
                binding.downloadTitle.text = download.videoTitle
                binding.downloadEpisode.text = download.episodeName
                // Progress is a fraction clamped to 0..1 and truncated to a whole percent: 0.456
                // gives 45, 1.3 gives 100 and -0.2 gives 0.
                binding.downloadProgress.progress = (download.progress.coerceIn(0.0f, 1.0f) * 100).toInt()
                // The when has no else branch, so the compiler requires every DownloadState to be
                // handled here.
                binding.downloadStatus.text = when (download.state) {
                    DownloadState.WAITING -> context.getString(2131886608)
                    DownloadState.DOWNLOADING -> {
                        val label = context.getString(2131886605)
                        val downloadedSizeText = download.downloadedSizeText
                        val fileSizeText = download.fileSizeText
                        // Without a known total size, the downloaded size stands in for it.
                        val sizeText = context.getString(
                            2131886596,
                            downloadedSizeText,
                            if (fileSizeText.isEmpty()) download.downloadedSizeText else fileSizeText,
                        )
                        // Parts are joined with a middle dot: label, then progressText, then the
                        // downloaded and total sizes.
                        label + " \u00b7 " + download.progressText + " \u00b7 " + sizeText
                    }
                    DownloadState.PAUSED -> {
                        val label = context.getString(2131886607)
                        label + " \u00b7 " + download.progressText
                    }
                    DownloadState.COMPLETED -> {
                        var text = context.getString(2131886604)
                        val fileSizeText = download.fileSizeText
                        // The size is appended only when it is known, so an empty fileSizeText
                        // leaves only the label.
                        if (fileSizeText.isNotEmpty()) {
                            text = text + " \u00b7 " + fileSizeText
                        }
                        text
                    }
                    DownloadState.FAILED -> context.getString(2131886606)
                }
                // Active rows are always bound in selection mode: applySelectionMode gets true
                // unconditionally, the check is always shown and the action view is always hidden.
                SelectionHelper.applySelectionMode(binding.downloadCover, true)
                binding.downloadSelectCheck.visibility = View.VISIBLE
                // Nothing here flips the image on tap; it changes only when the row is bound again
                // with a different selected value.
                binding.downloadSelectCheck.setImageResource(if (item.selected) 2131231859 else 2131231860)
                binding.downloadAction.visibility = View.GONE
                // The listener captures this bind's DownloadItem, so a tap reports the download
                // currently shown.
                binding.root.setOnClickListener { vh.onToggle(download) }
            }
            is GroupRow -> {
                val vh = holder as GroupViewHolder
                val binding = vh.binding
                val context = binding.root.context
                val groupCover = binding.groupCover
                val loader = SingletonImageLoader.get(groupCover.context)
                val request = ImageRequest.Builder(groupCover.context)
                    .data(item.coverUrl)
                    .target(groupCover)
                    .placeholder(2131231052)
                    .error(2131231052)
                    .build()
                loader.enqueue(request)
                // Both group captions are built from format strings that take a count argument.
                binding.groupVideoCount.text = context.getString(2131886624, item.videoCount)
                binding.groupTitle.text = item.title
                binding.groupSummary.text = context.getString(2131886613, item.unwatchedCount)
                binding.groupSize.text = item.sizeText
                // Unlike active rows, groups follow item.isEditing; setting GONE outside editing
                // clears a check left visible by a previously bound group.
                val selectionMode = item.isEditing
                SelectionHelper.applySelectionMode(binding.groupCover, selectionMode)
                if (selectionMode) {
                    binding.groupSelectCheck.visibility = View.VISIBLE
                    binding.groupSelectCheck.setImageResource(if (item.selected) 2131231859 else 2131231860)
                } else {
                    binding.groupSelectCheck.visibility = View.GONE
                }
                // The listener captures this bind's row, so a tap reports the GroupRow currently
                // shown.
                binding.root.setOnClickListener { vh.onGroupClick(item) }
            }
        }
    }

    /**
     * viewType comes from getItemViewType, and any value other than 0 or 1 falls through to the
     * group layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                // Inflating with attachToParent false leaves attaching the view to RecyclerView.
                val binding = ItemDownloadActiveSummaryBinding.inflate(inflater, parent, false)
                SummaryViewHolder(binding, onSummaryClick)
            }
            1 -> {
                val binding = ItemDownloadActiveBinding.inflate(inflater, parent, false)
                ActiveViewHolder(binding, onToggle)
            }
            else -> {
                val binding = ItemDownloadCompletedGroupBinding.inflate(inflater, parent, false)
                GroupViewHolder(binding, onGroupClick)
            }
        }
    }

    companion object {
        /**
         * One callback instance is shared by every DownloadAdapter.
         */
        private val DIFF_CALLBACK = DownloadRowDiffCallback()
    }
}
