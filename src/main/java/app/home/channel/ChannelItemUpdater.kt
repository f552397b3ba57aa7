/*
 * Records a ranking item's selection flag in the adapter and redraws only that row with a
 * selection payload; it does nothing once the fragment's view is gone.
 */
package app.home.channel

import app.home.RankingRecommend
import app.home2.HomeListAdapter
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.HomeChannelFragment

internal class ChannelItemUpdater(private val owner: HomeChannelFragment, private val itemId: Int, private val selected: Boolean) : Runnable {
    override fun run() {
        if (owner.view != null) {
            owner.adapter.let { adapter ->
                adapter.rankingStateMap[itemId] = selected
                // The state map is written even when no row matches, so a later bind still sees
                // the flag.
                val index = adapter.currentList.indexOfFirst { item -> item is RankingRecommend && item.recommendId == itemId }
                if (index >= 0) {
                    // The payload is passed to the adapter's payload-aware bind instead of forcing
                    // a full rebind.
                    adapter.notifyItemChanged(index, HomeListAdapter.PAYLOAD_RANKING_SELECTION)
                }
            }
        }
    }
}
