/*
 * Declares the calls between the help and feedback screen and its presenter: load, row toggles by
 * id and header clicks go one way, and FAQ rows, empty and error states and screen changes come
 * back.
 */
package com.pelrarix.bwandroidvideo.ui.feature.helpfeedback

import app.ui.presenter.BaseView
import app.feedback.injection.HelpFaqRow

interface HelpFeedbackContract {

    interface Presenter {

        fun load()

        fun toggleExpand(id: Int)

        fun onMyFeedbackClicked()

        fun onSubmitFeedbackClicked()
    }

    interface View : BaseView {

        fun showLoading()

        fun hideLoading()

        fun showError(message: String)

        fun renderFaq(rows: List<HelpFaqRow>)

        fun showEmpty(show: Boolean)

        fun openMyFeedback()

        fun openSubmitFeedback()

        fun navigateToLogin()
    }
}
