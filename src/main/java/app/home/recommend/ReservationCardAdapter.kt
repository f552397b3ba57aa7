/*
 * Binds each VideoItem to a reservation card. The cover loads through Coil's shared loader, using
 * one placeholder for both loading and failure. The badge, count and subtitle show only when their
 * values are non-empty, and the reserve button reflects isReserved. Card taps reach onClick
 * through a VideoClickListener, and reserve taps reach onReserve through a MultiClickListener.
 */
package app.home.recommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.home.channel.HomeClickLambda
import app.home2.MultiClickListener
import app.recycler.SwappableListAdapter
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.VideoItem
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendDailyReservationCardBinding

class ReservationCardAdapter(
    val onClick: HomeClickLambda,
    val onReserve: HomeClickLambda,
) : SwappableListAdapter<VideoItem, ReservationViewHolder>() {

    override fun onBindViewHolder(holder: ReservationViewHolder, position: Int) {
        val item = items[position]
        val isLast = position == items.lastIndex
        val onClickRef = onClick
        val onReserveRef = onReserve
        val binding = holder.binding
        val context = binding.root.context

        val cover = binding.cover
        // The error drawable is the same as the placeholder, so a failed load leaves the
        // placeholder showing.
        val loader = SingletonImageLoader.get(cover.context)
        val request = ImageRequest.Builder(cover.context)
            .data(item.cover)
            .target(cover)
            .placeholder(R.drawable.placeholder_cover)
            .error(R.drawable.placeholder_cover)
            .build()
        loader.enqueue(request)
        // Each optional view is set to VISIBLE or GONE in both branches because holders are
        // recycled. Otherwise a card could keep the badge, count or subtitle of the item bound
        // before it.
        if (item.showComingSoonBadge) {
            binding.comingSoonBadge.visibility = View.VISIBLE;
            // The two strings are joined with a newline, so the badge shows them on two lines.
            binding.comingSoonBadge.text = context.getString(R.string.daily_reservation_badge) + "\n" + context.getString(R.string.daily_looking_forward)
        } else { binding.comingSoonBadge.visibility = View.GONE }

        if (item.reservationCount.isEmpty()) { binding.reservationCount.visibility = View.GONE }
        else { binding.reservationCount.visibility = View.VISIBLE; binding.reservationCount.text = context.getString(R.string.daily_reservation_count, item.reservationCount) }

        binding.title.text = item.displayTitle
        if (item.previewDescription.isEmpty()) { binding.subtitle.visibility = View.GONE }
        else { binding.subtitle.visibility = View.VISIBLE; binding.subtitle.text = item.previewDescription }

        // A reserved item hides the icon and shows the reserved label in the color resource also
        // used for a selected date. Otherwise the icon comes back with the reserve label in the
        // other color.
        if (item.isReserved) {
            binding.reserveIcon.visibility = View.GONE;
            binding.reserveLabel.text = context.getString(R.string.rec_reserved)
            binding.reserveLabel.setTextColor(ContextCompat.getColor(context, R.color.color_FF0049D1))
        } else {
            binding.reserveIcon.visibility = View.VISIBLE; binding.reserveLabel.text = context.getString(R.string.daily_reserve)
            binding.reserveLabel.setTextColor(ContextCompat.getColor(context, R.color.color_FF007AFF))
        }

        val itemView = binding.root
        val layoutParams = itemView.layoutParams
        // The last card gets no end margin and every other card gets daily_item_spacing. With
        // three items, positions 0 and 1 take the spacing and position 2 takes 0. The params are
        // reassigned only when the margin differs, so an unchanged row does not request a new
        // layout.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            val targetMargin = if (isLast) 0
            else itemView.resources.getDimensionPixelSize(R.dimen.daily_item_spacing)
            if (layoutParams.marginEnd != targetMargin) {
                layoutParams.marginEnd = targetMargin; itemView.layoutParams = layoutParams } }

        binding.root.setOnClickListener(VideoClickListener(onClickRef, item, 0))
        binding.reserveBtn.setOnClickListener(MultiClickListener(onReserveRef, item, 25))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReservationViewHolder {
        val binding = ItemRecommendDailyReservationCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReservationViewHolder(binding)
    }
}
