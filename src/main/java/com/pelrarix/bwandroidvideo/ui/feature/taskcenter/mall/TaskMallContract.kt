/*
 * Defines both sides of the exchange screen's MVP split. The View only renders state and opens
 * screens, and the Presenter takes user actions and load requests. In TaskMallActivity, tab, item,
 * history and retry taps call Presenter methods, which reply through the View's render and show
 * methods.
 */
package com.pelrarix.bwandroidvideo.ui.feature.taskcenter.mall

import com.pelrarix.bwandroidvideo.core.model.taskcenter.MallCategory
import com.pelrarix.bwandroidvideo.core.model.taskcenter.MallItem
import app.ui.presenter.BaseView
import app.common.state.LoadState

/**
 * 积分兑换页的 View / Presenter 约定：分类 Tab 切换、奖品网格浏览、进入礼品详情页与兑换记录页。
 */
interface TaskMallContract {

    interface View : BaseView {

        /** 刷新顶部「积分余额」。 */
        fun renderBalance(coins: Int)

        /** 刷新当前选中的分类 Tab。 */
        fun renderCategory(category: MallCategory)

        /** 刷新奖品网格。 */
        fun renderItems(items: List<MallItem>)

        /** 刷新 loadMore 状态（显示/隐藏尾部脚标）。 */
        fun renderLoadMore(state: LoadState)

        /** 显示/隐藏空态。 */
        fun showEmpty(show: Boolean)

        fun showLoading()

        fun hideLoading()

        /**
         * Used for a passing message, separate from the retry area that showLoadError keeps on
         * screen.
         */
        fun showError(message: String)

        /**
         * 显示/隐藏加载失败的重试区域，与 [showError]（Toast）区分。
         */
        fun showLoadError(show: Boolean, message: String)

        /** 跳转礼品详情页（把 [itemId] 传给详情页）。 */
        fun openDetail(itemId: String)

        /** 跳转兑换记录页。 */
        fun openHistory()
    }

    interface Presenter {

        fun onCategorySelected(category: MallCategory)

        /**
         * 列表滚动触发加载更多。
         */
        fun onLoadMore()

        /**
         * Gets the id that the grid adapter's click lambda passes in.
         */
        fun onItemTapped(itemId: String)

        fun onHistoryTapped()

        /**
         * 更新积分余额。
         */
        fun onBalanceChanged(newBalance: Int)

        /**
         * 加载列表。
         */
        fun load()
    }
}
