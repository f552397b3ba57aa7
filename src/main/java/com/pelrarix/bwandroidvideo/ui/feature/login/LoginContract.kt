/*
 * Pairs the login view's display callbacks with the presenter's single entry point,
 * login(username, password).
 */
package com.pelrarix.bwandroidvideo.ui.feature.login

import app.ui.presenter.BaseView

interface LoginContract {
    interface View : BaseView {
        fun showSubmitting(loading: Boolean)
        fun showError(message: String)
        fun onLoginSuccess()
        fun showLoading()
        fun hideLoading()
    }

    interface Presenter {
        fun login(username: String, password: String)
    }
}
