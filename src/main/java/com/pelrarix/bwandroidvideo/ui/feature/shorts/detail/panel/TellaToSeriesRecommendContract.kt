package com.pelrarix.bwandroidvideo.ui.feature.shorts.detail.panel

import app.ui.presenter.BaseView

/** Contract of the series recommendation panel on the shorts detail page. */
interface TellaToSeriesRecommendContract {

    interface View : BaseView {
        /** Shows the loaded recommendations (at most 9, other series only). */
        fun showRecommendations(items: List<Any?>)

        fun showLoading()

        fun hideLoading()

        fun showError(message: String)
    }
}
