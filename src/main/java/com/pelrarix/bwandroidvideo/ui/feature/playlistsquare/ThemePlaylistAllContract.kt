/*
 * Declares the view and presenter pair for the theme playlist screen: the presenter handles theme
 * selection and collect toggles, and the view shows loading, errors, rendered state and a login
 * redirect.
 */
package com.pelrarix.bwandroidvideo.ui.feature.playlistsquare

import app.playlistui.ThemePlaylistAllUiState
import app.ui.presenter.BaseView

interface ThemePlaylistAllContract {

    interface View : BaseView {
        fun showLoading()

        fun hideLoading()

        fun showError(message: String)

        fun render(state: ThemePlaylistAllUiState)

        fun navigateToLogin()
    }

    interface Presenter {
        fun selectTheme(themeId: Int)

        fun toggleCollect(playlistId: Long)
    }
}
