/*
 * Defines the view and presenter pair for the home screen: the presenter's loadChannels ends in a
 * view callback, either the channel list with a selected index or showChannelsLoadError.
 */
package com.pelrarix.bwandroidvideo.ui.feature.home

import app.ui.presenter.BaseView
import com.pelrarix.bwandroidvideo.core.model.Channel

interface HomeContract {

    interface View : BaseView {
        // 频道列表就绪
        fun showChannels(channels: List<Channel>, currentIndex: Int)

        // 更新频道的 UI 配置
        fun updateChannelUiConfigs(channels: List<Channel>)

        // 频道加载失败
        fun showChannelsLoadError()

        // 搜索热词
        fun showSearchHotWords(words: List<String>)

        fun showLoading()
        fun hideLoading()
        fun showError(message: String)
    }

    interface Presenter {

        // 加载频道列表
        fun loadChannels()
    }
}
