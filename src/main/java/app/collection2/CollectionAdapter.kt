/*
 * Feeds a RecyclerView with either playlist rows or collection video rows, never both at once: a
 * non-empty playlistItems puts the whole list in playlist mode, otherwise collectionItems is
 * shown. onCreateViewHolder picks a holder by view type and gives it the matching click handler.
 * onBindViewHolder fills that holder from the list that matches its class. Collection rows also
 * reflect the shared editing flag and selectedIds, and the adapter itself never calls a notify
 * method, so changes to these fields show only after the caller notifies it.
 */
package app.collection2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil3.load
import coil3.request.error
import coil3.request.placeholder
import app.model.Completed
import app.model.Locked
import app.model.MyCollectionPlaylistRow
import app.model.MyCollectionVideoRow
import app.model.NoProgress
import app.model.ReleaseInDays
import app.model.WatchedProgress
import app.mycollection.MyCollectionSelectionHandler
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemMcPlaylistBinding
import com.pelrarix.bwandroidvideo.databinding.ViewMyCollectionItemBinding
import java.util.Locale

class CollectionAdapter(
    private val collectionClickListener: MyCollectionSelectionHandler,
    private val playlistClickListener: MyCollectionSelectionHandler,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are plain mutable fields, so assigning them does not redraw any row on its own.
     */
    var playlistItems: List<MyCollectionPlaylistRow> = emptyList()
    var collectionItems: List<MyCollectionVideoRow> = emptyList()
    var editing: Boolean = false
    var selectedIds: Set<Long> = emptySet()

    /**
     * Playlist mode wins whenever it has rows: with 3 playlists and 10 videos the count is 3, and
     * with both lists empty it is 0.
     */
    override fun getItemCount(): Int =
        if (playlistItems.isNotEmpty()) playlistItems.size else collectionItems.size

    /**
     * The type depends on the mode, not the position, so every row shown at one time shares a
     * single type.
     */
    override fun getItemViewType(position: Int): Int =
        if (playlistItems.isNotEmpty()) VIEW_TYPE_PLAYLIST else VIEW_TYPE_COLLECTION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_PLAYLIST) {
            PlaylistViewHolder(ItemMcPlaylistBinding.inflate(inflater, parent, false), playlistClickListener)
        } else {
            CollectionViewHolder(ViewMyCollectionItemBinding.inflate(inflater, parent, false), collectionClickListener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PlaylistViewHolder -> {
                val item = playlistItems[position]
                val b = holder.binding
                b.mcPlCover.load(item.coverUrl) {
                    placeholder(R.drawable.ic_bw_play_fill)
                    error(R.drawable.ic_bw_play_fill)
                }
                b.mcPlTitle.text = item.title
                // Counts of 10000 or more are shown in units of 万 with one decimal, so 12345
                // becomes 1.2万, while smaller counts print as plain digits.
                b.mcPlSubtitle.text = b.root.context.getString(
                    R.string.my_collection_playlist_subtitle,
                    item.movieCount,
                    item.collectCount.let { if (it >= 10000) "%.1f万".format(Locale.US, it / 10000.0) else it.toString() },
                )
                // The listener is set on every bind, so a recycled view reports the id of the row
                // now bound to it rather than an earlier one.
                holder.itemView.setOnClickListener { holder.clickListener(item.id) }
            }
            is CollectionViewHolder -> {
                val item = collectionItems[position]
                val isEditing = editing
                // Selection is keyed by videoId, the same id that the click handler below
                // receives.
                val isSelected = item.videoId in selectedIds
                val b = holder.binding
                b.mcItemCover.load(item.coverUrl) {
                    placeholder(R.drawable.bg_my_collection_cover_placeholder)
                    error(R.drawable.bg_my_collection_cover_placeholder)
                }
                b.mcItemTitle.text = item.title
                b.mcItemProgress.text = when (val s = item.progress) {
                    is NoProgress ->
                        b.root.context.getString(R.string.my_collection_progress_not_started)
                    is WatchedProgress -> {
                        val name = s.episodeName
                        // A null or empty episode name falls back to the percent-only text.
                        if (!name.isNullOrEmpty()) {
                            // contains picks between the preview and normal progress formats.
                            if (name.contains("预告", false)) {
                                b.root.context.getString(R.string.my_collection_progress_format_preview, name, s.percent)
                            } else {
                                b.root.context.getString(R.string.my_collection_progress_format, name, s.percent)
                            }
                        } else {
                            b.root.context.getString(R.string.my_collection_progress_percent, s.percent)
                        }
                    }
                    is Completed ->
                        b.root.context.getString(R.string.my_collection_progress_completed)
                    is ReleaseInDays ->
                        b.root.context.getString(R.string.my_collection_progress_release_format, s.days)
                    is Locked ->
                        b.root.context.getString(R.string.my_collection_progress_locked)
                    // The mapper's other states (Released, ReleasingWithinDay) have no text here.
                    else -> ""
                }
                val corner = item.remarks
                // The band is hidden for empty or whitespace-only remarks, though the corner text
                // is still assigned.
                b.mcItemEpisodeBand.isVisible = !corner.isBlank()
                b.mcItemCorner.text = corner
                // The check icon shows only while editing, but its image is updated on every bind
                // either way.
                b.mcItemCheck.isVisible = isEditing
                b.mcItemCheck.setImageResource(
                    if (isSelected) R.drawable.ic_bw_sort_check else R.drawable.ic_bw_sort_uncheck
                )
                holder.itemView.setOnClickListener { holder.clickListener(item.videoId) }
            }
        }
    }

    /**
     * Only equality with VIEW_TYPE_PLAYLIST is tested in onCreateViewHolder, and any other value
     * yields a collection holder.
     */
    companion object {
        private const val VIEW_TYPE_PLAYLIST = 1
        private const val VIEW_TYPE_COLLECTION = 0
    }
}
