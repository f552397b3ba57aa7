/*
 * Draws the reserve button and the reservation count for one card; both the full bind and the
 * payload-only bind in ComingSoonVideoAdapter call it.
 */
package app.tabs2

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.comingsoon.VideoItem2
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemComingSoonVideoBinding

class ComingSoonVideoViewHolder(
    val binding: ItemComingSoonVideoBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindReserveButton(item: VideoItem2, onReserveClick: (VideoItem2) -> Unit) {
        val context = binding.root.context
        // The count fills the string resource's placeholder, e.g. a reserveCount of 12 is inserted
        // as 12.
        binding.countText.text = context.getString(R.string.home_deeptab_coming_reserve_text_2, item.reserveCount)
        // Both branches set text, color and background, so a recycled view never keeps the other
        // state's look.
        if (item.reserved) {
            binding.reserveBtn.setText(R.string.home_deeptab_coming_reserved_2)
            binding.reserveBtn.setTextColor(ContextCompat.getColor(context, R.color.classic_black))
            binding.reserveBtn.setBackgroundResource(R.drawable.bg_coming_reserved_2)
        } else {
            binding.reserveBtn.setText(R.string.home_deeptab_coming_reserve_2)
            binding.reserveBtn.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding.reserveBtn.setBackgroundResource(R.drawable.bg_coming_reserve_2)
        }
        // Each bind replaces the listener, so a click passes the item from the latest bind.
        binding.reserveBtn.setOnClickListener { onReserveClick(item) }
    }
}
