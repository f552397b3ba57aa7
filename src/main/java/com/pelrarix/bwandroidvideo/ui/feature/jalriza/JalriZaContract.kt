/*
 * Declares the contract for a filterable video feed. The presenter receives refresh, paging,
 * per-dimension filter selection and follow actions. It answers with a full JalriZaUiState through
 * render, plus loading, error, toast and login-navigation callbacks.
 */
package com.pelrarix.bwandroidvideo.ui.feature.jalriza

import app.ui.presenter.BaseView
import app.ui.jalriza.FilterKind
import app.ui.jalriza.JalriZaUiState

interface JalriZaContract {

    interface View : BaseView {
        fun render(state: JalriZaUiState)
        fun showLoading()
        fun hideLoading()
        fun showNetworkError()
        fun hideNetworkError()
        fun showError(message: String)
        fun showFollowToast(followed: Boolean)
        fun navigateToLogin()
    }

    interface Presenter {
        fun refresh()
        fun loadMore()
        fun selectTab(tab: FilterKind)
        /**
         * A null argument in these selectors stands for "all", while selectPlaylist always needs
         * an id.
         */
        fun selectTheme(name: String?)
        fun selectArea(area: String?)
        fun selectYear(year: String?)
        fun selectActor(name: String?)
        fun selectCategory(typeId: Int?)
        fun selectPlaylist(playlistId: Long)
        fun toggleFollow(videoId: Long)
    }
}
