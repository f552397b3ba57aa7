/*
 * Fetches one channel item and swaps the new todayUpdate, newReservation and date into the
 * DailyUpdateRecommend card whose recommendId equals categoryId. On failure it shows an error
 * message instead.
 */
package app.home.channel

import app.home.DailyUpdateRecommend
import app.util3.AppUtils

/** 频道页顶部入口的独立加载：只更新对应卡片。 */
internal class ApplyChannelItemsUpdate(
    private val presenter: ChannelViewModel,
    private val channelId: String,
    private val categoryId: Int,
) {
    suspend operator fun invoke() {
        presenter.repo.fetchChannelItem(presenter.channelId, channelId)
            .onSuccess { (todayUpdate, newReservation) ->
                // 只有找到对应卡片时才替换列表并刷新视图。
                var changed = false
                // The map keeps every other item and the list order unchanged. The changed flag
                // records whether any card matched, so if no card matches, items and the view stay
                // as they were.
                val nextItems = presenter.items.map { item ->
                    if (item is DailyUpdateRecommend && item.recommendId == categoryId) {
                        changed = true
                        item.copy(
                            todayUpdate = todayUpdate,
                            newReservation = newReservation,
                            date = channelId,
                        )
                    } else {
                        item
                    }
                }
                if (changed) {
                    presenter.items = nextItems
                    presenter.attachedView?.showItems(nextItems)
                }
            }
            .onFailure { error ->
                presenter.attachedView?.showError(AppUtils.getErrorMessage(error))
            }
    }
}
