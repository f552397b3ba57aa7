/*
 * Declares the calls between the feedback-submit screen and its presenter: content changes and
 * submit go one way, and loading, empty-content, success and error states come back.
 */
package com.pelrarix.bwandroidvideo.ui.feature.helpfeedback

import app.ui.presenter.BaseView

interface FeedbackSubmitContract {

    interface Presenter {

        fun onContentChanged(text: String)

        fun submit()
    }

    interface View : BaseView {

        fun showLoading()

        fun hideLoading()

        fun showEmptyContentError()

        fun showSubmitSuccess()

        fun showError(message: String)
    }
}
