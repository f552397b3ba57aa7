/*
 * Binds coming-soon video cards in a ListAdapter whose diff callback marks reservation-only
 * changes with RESERVE_PAYLOAD. A full bind loads both covers through Coil's singleton loader and
 * sets the badge, texts and click handlers. A payload bind refreshes only the reserve button
 * through the view holder and leaves the images and other views as they were.
 */
package app.tabs2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.comingsoon.VideoItem2
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.pelrarix.bwandroidvideo.databinding.ItemComingSoonVideoBinding

class ComingSoonVideoAdapter(
    private val onCardClick: (VideoItem2) -> Unit,
    private val onShareClick: (VideoItem2) -> Unit,
    private val onReserveClick: (VideoItem2) -> Unit
) : ListAdapter<VideoItem2, RecyclerView.ViewHolder>(ComingSoonDiffCallback) {

    companion object {
        /**
         * Compared by identity, so only this instance, as returned by ComingSoonDiffCallback,
         * triggers the partial bind.
         */
        val RESERVE_PAYLOAD = Any()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemComingSoonVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ComingSoonVideoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ComingSoonVideoViewHolder
        val item = getItem(position)
        val cover = holder.binding.cover
        SingletonImageLoader.get(cover.context)
            .enqueue(ImageRequest.Builder(cover.context).data(item.coverUrl).target(cover).build())
        val smallCover = holder.binding.smallCover
        SingletonImageLoader.get(smallCover.context)
            .enqueue(ImageRequest.Builder(smallCover.context).data(item.smallCoverUrl).target(smallCover).build())
        // isInvisible keeps the badge's space in the layout when it is hidden, so the card does
        // not shift.
        holder.binding.badge.isInvisible = !item.badgeVisible
        holder.binding.title.text = item.title
        holder.binding.region.text = item.region
        holder.binding.description.text = item.description
        holder.binding.root.setOnClickListener { onCardClick(item) }
        holder.binding.shareBtn.setOnClickListener { onShareClick(item) }
        holder.bindReserveButton(item, onReserveClick)
    }

    /**
     * DiffUtil may merge several payloads into this list, and any list holding the reserve marker
     * takes the partial path. An empty payload list goes to super, which runs the full bind above.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        holder as ComingSoonVideoViewHolder
        if (payloads.contains(RESERVE_PAYLOAD)) {
            holder.bindReserveButton(getItem(position), onReserveClick)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
