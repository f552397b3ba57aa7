/*
 * Holds one calendar video row and renders its follow column. bind runs from both the full bind
 * and the follow-only payload path, so it must set every follow-related view itself.
 */
package app.calendar

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.home.video.HomeVideoUi
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemCalendarVideoBinding

internal class CalendarVideoViewHolder(
    val binding: ItemCalendarVideoBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: HomeVideoUi, onFollowClick: (HomeVideoUi) -> Unit) {
        val context = binding.root.context
        val followed = item.followedByUser
        binding.followIcon.setImageResource(
            if (followed) R.drawable.icon_common_followed else R.drawable.icon_common_follow
        )
        // The icon tint and the label color use the same color: accent when followed and secondary
        // otherwise.
        binding.followIcon.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context,
                if (followed) R.color.tellaToColorAccent else R.color.tellaToTextSecondary
            )
        )
        binding.followText.setText(
            if (followed) R.string.watchlist_followed else R.string.watchlist_follow
        )
        binding.followText.setTextColor(
            ContextCompat.getColor(
                context,
                if (followed) R.color.tellaToColorAccent else R.color.tellaToTextSecondary
            )
        )
        // The listener captures this item, so each rebind replaces it and clicks report the latest
        // follow state.
        binding.followColumn.setOnClickListener { onFollowClick(item) }
    }
}
