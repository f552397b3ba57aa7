/*
 * Declares the view callbacks an activity page presenter uses to report images, loading state,
 * errors, network failure and refresh completion, plus the two load calls it offers.
 */
package com.pelrarix.bwandroidvideo.ui.feature.home.channel.activitypage

import app.ui.presenter.BaseView
import com.pelrarix.bwandroidvideo.core.model.home.ActivityPageImage

interface ActivityPageContract {

    interface View : BaseView {
        fun showLoading()
        fun hideLoading()
        fun showError(message: String)

        fun showImages(images: List<ActivityPageImage>)

        fun showNetworkError()

        fun finishRefresh()
    }

    interface Presenter {

        fun loadLatest()

        fun refresh()
    }
}
