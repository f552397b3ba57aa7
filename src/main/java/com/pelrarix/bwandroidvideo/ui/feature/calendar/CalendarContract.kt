package com.pelrarix.bwandroidvideo.ui.feature.calendar

import app.ui.presenter.BaseView
import app.home.video.HomeVideoUi

import com.pelrarix.bwandroidvideo.core.model.DateItem

import java.util.Date

/**
 * Calendar 页 MVP 契约。
 *
 *  * [View] 负责渲染日期条 / 视频列表 / 加载态，并转发用户输入。
 *  * [Presenter] 处理日期选择、刷新与关注。
 */
interface CalendarContract {
    /**
     * CalendarActivity derives the empty state from both showVideos and setLoading, so they may
     * arrive in any order. selectedIndex is scrolled to only after the dates are laid out.
     */
    interface View : BaseView {

        /**
         * 渲染顶部日期条。
         *
         * @param items         日期条数据源
         * @param selectedIndex 当前选中日期下标
         * @param animateCenter 是否平滑滚动居中
         */
        fun showDates(items: List<DateItem>, selectedIndex: Int, animateCenter: Boolean)

        /**
         * 渲染中间视频列表。
         *
         * @param videos 视频列表
         */
        fun showVideos(videos: List<HomeVideoUi>)

        /**
         * 切换加载态（由实现方结合视频与加载态计算空态）。
         *
         * @param loading true=加载中
         */
        fun setLoading(loading: Boolean)

        /**
         * 下拉刷新收尾：复位胶囊刷新头。
         */
        fun finishRefresh()

        /**
         * 展示关注操作 toast。
         *
         * @param isOn 操作后的关注状态（true=已关注）
         */
        fun showFollowToast(isOn: Boolean)

        /**
         * 跳登录页。
         */
        fun navigateToLogin()

        /**
         * These are separate from setLoading, which alone drives the loading indicator and the
         * empty state in CalendarActivity.
         */
        fun showLoading()

        fun hideLoading()

        /**
         * CalendarActivity passes the message to showToast together with the load-failed string.
         */
        fun showError(message: String)
    }

    /**
     * Calendar 页 Presenter 契约。
     */
    interface Presenter {

        /**
         * 绑定本页 channelId。
         *
         * @param channelId 频道 id
         */
        fun bind(channelId: String)

        /**
         * 用户点选某一天。
         */
        fun selectDate(date: Date)

        /**
         * 切换到相邻日期。
         *
         * @param delta 偏移量
         */
        fun selectAdjacent(delta: Int)

        /**
         * 下拉刷新。
         */
        fun refresh()

        /**
         * 点关注 / 取关。
         *
         * @param videoId 当前视频 id
         */
        fun toggleFollow(videoId: Long)
    }
}
