package com.pelrarix.bwandroidvideo.ui.feature.settings.downloadupload

import downloads.DownloadConcurrency
import downloadsettings.ConcurrentCountOption
import app.ui.presenter.BaseView

interface ConcurrentDownloadCountContract {

    interface Presenter {
        fun load()
        /**
         * Receives the DownloadConcurrency that the adapter passes straight through from the
         * selected row.
         */
        fun onSelect(count: DownloadConcurrency)
    }

    interface View : BaseView {
        fun showLoading()
        fun hideLoading()
        fun render(options: List<ConcurrentCountOption>)
        fun showError(message: String)
    }
}
