/*
 * Defines the two-way contract for the message center. The presenter drives loading, category
 * rendering, navigation and errors through View, and the view forwards load requests and category
 * taps through Presenter.
 */
package com.pelrarix.bwandroidvideo.ui.feature.message

import app.ui.presenter.BaseView
import com.pelrarix.bwandroidvideo.core.model.message.MessageCategorySummary

interface MessageCenterContract {

    interface View : BaseView {

        fun showLoading()
        fun hideLoading()

        fun renderCategories(items: List<MessageCategorySummary>)

        fun openBroadcastList(entry: MessageCategorySummary)

        fun openInteractionList(entry: MessageCategorySummary)

        fun showError(message: String)

        fun navigateToLogin()
    }

    interface Presenter {
        fun load()

        fun onCategoryClick(entry: MessageCategorySummary)
    }
}
