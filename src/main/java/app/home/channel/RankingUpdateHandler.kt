/*
 * Handles the result of a ranking load-more request for one category and ranking. It calls
 * syncRankingLoadMore first, even when the request failed. On success it appends the fetched
 * videos to the cached ranking, updates its total, hasMore and server page, and saves the channel
 * cache. The attached view is refreshed only when this ranking is the one selected for the
 * category and updateRankingItem reports true.
 */
package app.home.channel

import app.repository.RankingFetchResult
import com.pelrarix.bwandroidvideo.core.model.RankingCategoryData

internal class RankingUpdateHandler(private val viewModel: ChannelViewModel, private val categoryId: Int, private val rankingId: Int, private val pageSize: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // A non-Result argument throws, and a failed result does nothing after the sync.
        val result = p1 as Result<*>
        viewModel.syncRankingLoadMore(categoryId)
        if (result.isSuccess) {
            val rankingData = result.getOrNull() as RankingFetchResult
            // If the category or ranking is no longer in the map, the fetched page is discarded.
            viewModel.rankingData[categoryId]?.let { rankingData2 ->
                val rankingCategoryData: RankingCategoryData? = rankingData2[rankingId]
                if (rankingCategoryData != null) {
                    // A fetched total of 0 or less keeps the old total; for example, a cached
                    // total of 50 with a fetched total of 0 stays 50. serverPage takes the
                    // pageSize given to this handler.
                    rankingData2[rankingId] = rankingCategoryData.copy(videos = rankingCategoryData.videos + rankingData.videos, total = if (rankingData.total > 0) rankingData.total else rankingCategoryData.total, hasMore = rankingData.hasMore, serverPage = pageSize)
                    viewModel.saveChannelCache()
                    // The && short-circuits, so updateRankingItem runs only for the currently
                    // selected ranking.
                    if (viewModel.rankingCategoryIds[categoryId] == rankingId && viewModel.updateRankingItem(categoryId)) {
                        viewModel.attachedView?.showItems(viewModel.items)
                    }
                }
            }
        }
        return Unit
    }
}
