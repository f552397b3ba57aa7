/*
 * Declares the callbacks the playlist square presenter uses to drive its screen, and the user
 * actions sent back to it: retry, theme and category selection, collect toggling and the
 * my-playlist click.
 */
package com.pelrarix.bwandroidvideo.ui.feature.playlistsquare

import app.ui.presenter.BaseView
import playlist.square.model.PlaylistSquareUiState

interface PlaylistSquareContract {

    interface View : BaseView {

        fun showLoading()

        fun hideLoading()

        fun showError(message: String)

        /** 通用（网络类）错误：展示占位 + 重试入口。 */
        fun showNetworkError()

        /**
         * Counterpart of showNetworkError.
         */
        fun hideNetworkError()

        fun render(state: PlaylistSquareUiState)

        fun navigateToLogin()

        fun openMyCollection()
    }

    interface Presenter {

        /** 重试加载。 */
        fun retry()

        /** 选中一级主题。 */
        fun selectTheme(themeId: Int)

        /** 选中分类。 */
        fun selectCategory(categoryId: Int)

        /** 切换该歌单的收藏状态。 */
        fun toggleCollect(playlistId: Long)

        /** 点击「我的歌单」。 */
        fun onMyPlaylistClick()
    }
}
