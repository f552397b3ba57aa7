/*
 * Defines the presenter and view roles for the account screen: the presenter loads, and the view
 * shows loading state, account details or an error message.
 */
package com.pelrarix.bwandroidvideo.ui.feature.settings.account

import app.account.AccountInfoUiState
import app.ui.presenter.BaseView

interface AccountInfoContract {

    interface Presenter {
        fun load()
    }

    interface View : BaseView {
        fun showLoading()
        fun hideLoading()
        fun showAccountInfo(state: AccountInfoUiState)
        fun showError(message: String)
    }
}
