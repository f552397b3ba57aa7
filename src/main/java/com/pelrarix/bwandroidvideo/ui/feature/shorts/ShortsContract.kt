/*
 * Pairs the shorts view, which switches to a segment index and shows loading or error state, with
 * a presenter told when the view is ready and when a segment is chosen.
 */
package com.pelrarix.bwandroidvideo.ui.feature.shorts

import app.ui.presenter.BaseView

interface ShortsContract {

    interface View : BaseView {
        fun showSegment(index: Int)
        fun showLoading()
        fun hideLoading()
        fun showError(message: String)
    }

    interface Presenter {
        fun onViewReady()
        fun onSegmentSelected(index: Int)
    }
}
