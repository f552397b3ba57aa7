/*
 * Applies the first page of one ranking category to the presenter's state. The result is dropped
 * if requestId no longer equals loadVersion, or if items holds no RankingRecommend with this
 * rankingId. Otherwise the category list and the page data are stored and the cache is saved. The
 * panel is redrawn and extended only while this category is still the selected one. Errors are
 * shown only for the current load version.
 */
package app.home.channel

import app.home.RankingRecommend
import com.pelrarix.bwandroidvideo.core.model.RankingCategoryData
import app.util3.AppUtils

/** 单分类请求：requestId 与当前 loadVersion 不一致时忽略结果。 */
internal class ApplyRankingCategory(
    private val presenter: ChannelViewModel,
    private val categoryIndex: Int,
    private val requestId: Int,
    private val rankingId: Int,
) {
    suspend operator fun invoke() {
        presenter.repo.fetchPage(presenter.channelId, categoryIndex, 1, 8)
            .onSuccess { result ->
                if (requestId != presenter.loadVersion) return@onSuccess
                val ranking = presenter.items.any { item ->
                    item is RankingRecommend && item.recommendId == rankingId
                }
                if (ranking) {
                    // A null or empty category list leaves the list stored earlier in place.
                    result.categories?.takeIf { it.isNotEmpty() }?.let {
                        presenter.rankingCategoryLists[rankingId] = it
                    }
                    // rankingData keeps one map per ranking, keyed by category index. Storing here
                    // replaces any earlier data for this category, so its serverPage goes back to
                    // 1.
                    val panelMap = presenter.rankingData.getOrPut(rankingId) { LinkedHashMap() }
                    panelMap[categoryIndex] = RankingCategoryData(
                        categoryId = categoryIndex,
                        videos = result.videos,
                        hasMore = result.hasMore,
                        serverPage = 1,
                        total = result.total,
                    )
                    presenter.saveChannelCache()
                    // 只有当前选中的分类仍是本次请求的分类时才刷新面板。
                    if (presenter.rankingCategoryIds[rankingId] == categoryIndex) {
                        if (presenter.updateRankingItem(rankingId)) {
                            presenter.attachedView?.showItems(presenter.items)
                        }
                        presenter.loadMoreRankingIfNeeded(rankingId, categoryIndex)
                    }
                }
            }
            .onFailure { error ->
                if (requestId == presenter.loadVersion) {
                    presenter.attachedView?.showError(AppUtils.getErrorMessage(error))
                }
            }
    }
}
