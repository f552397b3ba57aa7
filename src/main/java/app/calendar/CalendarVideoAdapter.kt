/*
 * Binds HomeVideoUi items into calendar video rows, diffed by CalendarVideoDiffCallback. A full
 * bind loads the cover, tag, texts and follow column. When DiffUtil reports only a follow change,
 * it sends PAYLOAD_FOLLOW, and the payload overload reruns just CalendarVideoViewHolder.bind. The
 * rest of the row, including the cover request, is then left untouched. Row taps go to onItemClick
 * and follow taps go to onFollowClick.
 */
package app.calendar

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home.video.HomeVideoUi
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.pelrarix.bwandroidvideo.databinding.ItemCalendarVideoBinding

internal class CalendarVideoAdapter(
    private val onItemClick: (HomeVideoUi) -> Unit,
    private val onFollowClick: (HomeVideoUi) -> Unit,
) : ListAdapter<HomeVideoUi, RecyclerView.ViewHolder>(CalendarVideoDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCalendarVideoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CalendarVideoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(holder as CalendarVideoViewHolder) {
        val item = getItem(position)
        val cover = binding.cover
        // The cover load is queued on Coil's shared loader and reaches the view asynchronously.
        SingletonImageLoader.get(cover.context).enqueue(
            ImageRequest.Builder(cover.context).data(item.coverUrl).target(cover).build()
        )
        val tag = item.calriVio
        // Rows without a tag hide the label view entirely.
        if (tag == null) {
            binding.tag.visibility = View.GONE
        } else {
            val context = binding.root.context
            // The tag kind picks the label text and its background tint.
            val (textRes, colorRes) = when (tag.ordinal) {
                0 -> 2131886250 to 2131101434
                1 -> 2131886249 to 2131101041
                else -> throw NoWhenBranchMatchedException()
            }
            binding.tag.visibility = View.VISIBLE
            binding.tag.setText(textRes)
            binding.tag.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
        }
        binding.episode.text = item.completedInfo
        binding.title.text = item.title
        binding.category.text = item.extraMeta
        // A blank extraMeta or previewDescription, including one that is only whitespace, hides
        // its view so the view takes no space.
        binding.category.visibility = if (item.extraMeta.isBlank()) View.GONE else View.VISIBLE
        binding.preview.text = item.previewDescription
        binding.preview.visibility = if (item.previewDescription.isBlank()) View.GONE else View.VISIBLE
        // Follow state is bound through the holder, so the full bind and the payload path render
        // it the same way.
        bind(item, onFollowClick)
        binding.root.setOnClickListener { onItemClick(item) }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        val viewHolder = holder as CalendarVideoViewHolder
        if (payloads.contains(PAYLOAD_FOLLOW)) {
            viewHolder.bind(getItem(position), onFollowClick)
        } else {
            // An empty payload list, or one with other payloads, falls back to super, which
            // performs the full bind above.
            super.onBindViewHolder(viewHolder, position, payloads)
        }
    }

    companion object {
        /**
         * This is a bare object compared by identity, so only this instance marks a follow-only
         * change.
         */
        val PAYLOAD_FOLLOW = Any()
    }
}
