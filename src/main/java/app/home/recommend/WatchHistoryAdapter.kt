/*
 * Binds each HistoryVideoItem to a watch-history card. Coil loads coverUrl into the cover, using
 * the placeholder on load and on error. The progress bar gets watchProgress clamped to 0–100, and
 * the watch info falls back to the current episode. Taps go to onEntryClick through an
 * EntryClickListener, and the last card drops its end gap.
 */
package app.home.recommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.home.channel.HomeClickLambda
import app.recycler.SwappableListAdapter
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.HistoryVideoItem
import com.pelrarix.bwandroidvideo.databinding.ItemWatchHistoryCardBinding

class WatchHistoryAdapter(
    val onEntryClick: HomeClickLambda,
) : SwappableListAdapter<HistoryVideoItem, WatchHistoryCardViewHolder>() {

    override fun onBindViewHolder(holder: WatchHistoryCardViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding

        val cover = binding.cover
        val loader = SingletonImageLoader.get(cover.context)
        val request = ImageRequest.Builder(cover.context)
            .data(item.coverUrl)
            .target(cover)
            .placeholder(R.drawable.placeholder_cover)
            .error(R.drawable.placeholder_cover)
            .build()
        loader.enqueue(request)

        // Clamping keeps the bar in range: 130 shows as 100 and -5 shows as 0.
        binding.progress.progress = item.watchProgress.coerceIn(0, 100)
        binding.title.text = item.title

        // 没有观看信息时退回到当前集数
        var watchInfoText = item.watchInfoText
        if (watchInfoText.isEmpty()) {
            // A null currentEpisode becomes an empty string, so the next check hides the line.
            watchInfoText = item.currentEpisode ?: ""
        }
        if (watchInfoText.isEmpty()) {
            binding.watchInfo.visibility = View.GONE
            // Clearing the text as well as hiding the view keeps a recycled card from holding the
            // previous item's info.
            binding.watchInfo.text = null
        } else {
            binding.watchInfo.visibility = View.VISIBLE
            binding.watchInfo.text = watchInfoText
        }
        binding.root.setOnClickListener(EntryClickListener(onEntryClick, item, 8))

        // 最后一项不留右边距
        val isLast = position == items.size - 1
        val itemView = holder.itemView
        val layoutParams = itemView.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // This uses daily_watch_history_item_gap rather than the daily card spacing. The
            // params are reassigned only when marginEnd actually changes, which avoids a needless
            // layout pass.
            val targetMargin = if (isLast) 0
            else itemView.resources.getDimensionPixelSize(R.dimen.daily_watch_history_item_gap)
            if (layoutParams.marginEnd != targetMargin) {
                layoutParams.marginEnd = targetMargin
                itemView.layoutParams = layoutParams
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WatchHistoryCardViewHolder {
        val binding = ItemWatchHistoryCardBinding.inflate(LayoutInflater.from(parent.context), parent, false);
        return WatchHistoryCardViewHolder(binding);
    }
}
