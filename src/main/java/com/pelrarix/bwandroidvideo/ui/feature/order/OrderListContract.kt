/*
 * Ties the order history screen to its presenter: View lists everything the presenter can ask the
 * screen to show, and Presenter has a single load entry point. OrderListActivity implements View.
 */
package com.pelrarix.bwandroidvideo.ui.feature.order

import app.ui.presenter.BaseView
import com.pelrarix.bwandroidvideo.core.model.order.VipOrder

/**
 * 历史订单页契约。
 */
interface OrderListContract {

    /**
     * 订单列表页视图接口。
     */
    interface View : BaseView {
        /**
         * 渲染列表数据。
         */
        fun showOrders(orders: List<VipOrder>)

        /**
         * 切换"首屏加载中"指示器。
         */
        fun showFirstLoadProgress(show: Boolean)

        /**
         * 切换空数据态。
         *
         * [show] 为 true 时显示空态，false 时隐藏空态。
         */
        fun showEmpty(show: Boolean)

        /**
         * 展示错误信息。
         */
        fun showError(message: String)

        /**
         * 通知刷新组件结束刷新、收起刷新头部。
         */
        fun finishRefresh()

        /**
         * These are required by the interface, but OrderListActivity implements both showLoading
         * and hideLoading as no-ops and relies on showFirstLoadProgress instead.
         */
        fun showLoading()

        fun hideLoading()
    }

    /**
     * 订单列表页 Presenter。
     */
    interface Presenter {
        /**
         * 拉取订单列表。
         */
        fun load(initial: Boolean)
    }
}
