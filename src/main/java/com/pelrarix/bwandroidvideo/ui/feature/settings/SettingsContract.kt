/*
 * Defines the two sides of the settings screen: the View that SettingsActivity implements to
 * render results, and the Presenter operations that load state or apply a chosen value.
 */
package com.pelrarix.bwandroidvideo.ui.feature.settings

import app.rules.BackendMode
import app.ui.presenter.BaseView

interface SettingsContract {
    interface View : BaseView {
        fun showLoading()
        fun hideLoading()
        fun showError(message: String)
        fun showStorageDetail(totalBytes: Long)
        fun showLoginState(loggedIn: Boolean)
        fun onLogoutDone()
        fun fillTellaToTestVodId(vodId: Long)
        fun showDetailLayoutPreview(layoutId: String?)
        fun showRuleModeDebug(activeIsRule: Boolean, next: BackendMode)
    }

    /**
     * Of these, the settings screen's clicks call logout, setDetailLayoutPreview and
     * setRuleModeDebug on its presenter.
     */
    interface Presenter {
        fun loadStorageDetail()
        fun checkLoginState()
        fun logout()
        fun loadTellaToTestVodId()
        fun loadDetailLayoutPreview()
        fun setDetailLayoutPreview(layoutId: String?)
        fun loadRuleModeDebug()
        fun setRuleModeDebug(value: BackendMode)
    }
}
