/*
 * Hosts a horizontal nested list of watch-history cards. Each holder creates its own
 * WatchHistoryAdapter around onEntryClick and attaches it to watchHistoryList. The list gets a
 * horizontal layout manager and a touch listener built from the system touch slop.
 */
package app.home.recommend

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewConfiguration
import app.home.channel.HomeClickLambda
import app.home.indicator.ScrollDisallowListener
import app.ui.applyFlatEdgeEffect
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendWatchHistoryBinding

class WatchHistoryViewHolder(
    binding: ItemRecommendWatchHistoryBinding,
    onEntryClick: HomeClickLambda,
) : RecyclerView.ViewHolder(binding.root) {

    val watchHistoryAdapter = WatchHistoryAdapter(onEntryClick)

    init {
        val recyclerView: RecyclerView = binding.watchHistoryList;
        // initialPrefetchItemCount sets how many cards of this inner list RecyclerView prefetches
        // when the outer list prefetches this row.
        recyclerView.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false).apply { initialPrefetchItemCount = 4 }
        binding.watchHistoryList.adapter = watchHistoryAdapter;
        recyclerView.applyFlatEdgeEffect()
        recyclerView.addOnItemTouchListener(ScrollDisallowListener(ViewConfiguration.get(recyclerView.context).scaledTouchSlop))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
