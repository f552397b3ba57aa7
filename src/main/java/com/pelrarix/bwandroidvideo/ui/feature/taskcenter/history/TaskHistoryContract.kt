package com.pelrarix.bwandroidvideo.ui.feature.taskcenter.history

import com.pelrarix.bwandroidvideo.core.model.taskcenter.HistoryDayGroup
import com.pelrarix.bwandroidvideo.core.model.taskcenter.HistoryPageData
import app.ui.presenter.BaseView
import taskcenter.history.ui.TabType

/**
 * MVP 契约：积分明细。
 *
 * - **View** — 展示加载/错误/空态、渲染汇总卡片、分段 tab、日期分组列表
 * - **Presenter** — 加载数据、Tab 切换
 */
interface TaskHistoryContract {

    // ── View ──────────────────────────────────────────

    interface View : BaseView {
        /** 显示加载状态 */
        fun showLoading()
        /** 隐藏加载状态 */
        fun hideLoading()
        /** 显示/隐藏加载失败空态 */
        fun showLoadError(show: Boolean)
        /** 显示/隐藏空态 */
        fun showEmpty(show: Boolean)
        /** 显示错误提示 */
        fun showError(message: String)
        /** 渲染汇总卡片 */
        fun renderSummary(data: HistoryPageData)
        /** 渲染分段 tab 选中态 */
        fun renderTab(selected: TabType)
        /** 渲染完整日期分组列表 */
        fun renderGroups(groups: List<HistoryDayGroup>)
    }

    // ── Presenter ─────────────────────────────────────

    interface Presenter {
        /** 拉取数据并渲染 */
        fun load()
        /** 用户点击 Tab 切换 */
        fun selectTab(tab: TabType)
    }
}
