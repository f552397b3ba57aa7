/*
 * Pairs the callbacks the presenter uses to drive the detail screen with the Presenter operations
 * for loading a playlist and toggling collect and follow states.
 */
package com.pelrarix.bwandroidvideo.ui.feature.playlistsquare

import app.ui.presenter.BaseView
import playlist.PlaylistDetailPage

interface PlaylistDetailContract {

    interface View : BaseView {

        fun showLoading()

        fun hideLoading()

        fun showError(message: String)

        fun navigateToLogin()

        fun render(page: PlaylistDetailPage)
    }

    interface Presenter {

        fun load(playlistId: Long)

        /** 收藏/取消收藏。 */
        fun toggleCollect()

        /** 关注/取消关注。 */
        fun toggleFollow(videoId: Long)
    }
}
