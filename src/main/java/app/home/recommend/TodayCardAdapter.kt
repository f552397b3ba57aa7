/*
 * Binds each VideoItem to a today card in the same pattern as the reservation cards. Update time,
 * a VIP tag and update info are optional texts, and the follow button is driven by isFollowing.
 * Card taps reach onClick through a VideoClickListener with bindType 1, and follow taps reach
 * onFollow through a MultiClickListener.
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
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendDailyTodayCardBinding

class TodayCardAdapter(
    val onClick: HomeClickLambda,
    val onFollow: HomeClickLambda,
) : SwappableListAdapter<VideoItem, TodayViewHolder>() {

    override fun onBindViewHolder(holder: TodayViewHolder, position: Int) {
        val item = items[position]
        val isLast = position == items.lastIndex
        val onClickRef = onClick
        val onFollowRef = onFollow
        val binding = holder.binding
        val context = binding.root.context

        val cover = binding.cover
        val loader = SingletonImageLoader.get(cover.context)
        val request = ImageRequest.Builder(cover.context)
            .data(item.cover)
            .target(cover)
            .placeholder(R.drawable.placeholder_cover)
            .error(R.drawable.placeholder_cover)
            .build()
        loader.enqueue(request)
        // An empty update time hides the view and also clears its text, so no old value stays on a
        // recycled holder.
        if (item.updateTime.isEmpty()) {
            binding.updateTime.visibility = View.GONE; binding.updateTime.text = null
        } else { binding.updateTime.visibility = View.VISIBLE; binding.updateTime.text = item.updateTime }

        // The match is exact and case-sensitive: "VIP" or an unknown type gives empty text and
        // hides the tag. The "free" and "svip" types format calriVioEpisodes into their strings.
        val vipText = when (item.calriVioType) {
            "vip" -> context.getString(R.string.daily_vip_full_text)
            "free" -> context.getString(R.string.daily_vip_free_text, item.calriVioEpisodes)
            "svip" -> context.getString(R.string.daily_vip_svip_text, item.calriVioEpisodes)
            else -> ""
        }
        if (vipText.isEmpty()) { binding.calriVio.visibility = View.GONE }
        else { binding.calriVio.visibility = View.VISIBLE; binding.calriVio.text = vipText }

        // Update info is also hidden when empty, but unlike update time its previous text is kept
        // while it is hidden.
        if (item.updateInfo.isEmpty()) { binding.updateInfo.visibility = View.GONE }
        else { binding.updateInfo.visibility = View.VISIBLE; binding.updateInfo.text = item.updateInfo }

        binding.title.text = item.displayTitle

        // A followed item hides the icon and shows the following label in the color used for a
        // selected date. An unfollowed item brings back the icon and shows the follow label in the
        // other color.
        if (item.isFollowing) {
            binding.followIcon.visibility = View.GONE; binding.followLabel.text = context.getString(R.string.rec_following)
            binding.followLabel.setTextColor(ContextCompat.getColor(context, R.color.color_FF0049D1))
        } else {
            binding.followIcon.visibility = View.VISIBLE; binding.followLabel.text = context.getString(R.string.rec_follow)
            binding.followLabel.setTextColor(ContextCompat.getColor(context, R.color.color_FF007AFF))
        }

        val itemView = binding.root
        val layoutParams = itemView.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // Example: with four cards, positions 0 to 2 get daily_item_spacing as their end
            // margin and position 3 gets 0. The params are written back only when the value
            // changes.
            val targetMargin = if (isLast) 0
            else itemView.resources.getDimensionPixelSize(R.dimen.daily_item_spacing)
            if (layoutParams.marginEnd != targetMargin) {
                layoutParams.marginEnd = targetMargin; itemView.layoutParams = layoutParams } }

        binding.root.setOnClickListener(VideoClickListener(onClickRef, item, 1))
        // The follow button passes the same item that the card tap passes, so onFollow receives
        // the VideoItem whose follow state this bind just drew.
        binding.followBtn.setOnClickListener(MultiClickListener(onFollowRef, item, 26))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TodayViewHolder {
        val binding = ItemRecommendDailyTodayCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TodayViewHolder(binding)
    }
}
