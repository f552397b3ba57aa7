/*
 * Declares the calls between the feedback-history screen and its presenter: first-page and
 * next-page loading go one way, and records, empty, error and loading states come back.
 */
package com.pelrarix.bwandroidvideo.ui.feature.helpfeedback

import app.ui.presenter.BaseView
import com.pelrarix.bwandroidvideo.core.model.helpfeedback.FeedbackRecord

interface MyFeedbackContract {

    interface Presenter {

        fun loadFirstPage()

        fun loadNextPage()
    }

    interface View : BaseView {

        fun showLoading()

        fun hideLoading()

        fun showError(message: String)

        fun showEmpty(show: Boolean)

        fun showRecords(records: List<FeedbackRecord>)
    }
}
