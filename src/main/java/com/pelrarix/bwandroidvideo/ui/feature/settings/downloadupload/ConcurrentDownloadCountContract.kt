package com.pelrarix.bwandroidvideo.ui.feature.settings.downloadupload

import app.settings.download.ConcurrentDownloadCount
import app.downloadsettings.ConcurrentCountOption
import app.ui.presenter.BaseView

interface ConcurrentDownloadCountContract {

    interface Presenter {
        fun load()
        /**
         * Receives the ConcurrentDownloadCount that the adapter passes straight through from the
         * selected row.
         */
        fun onSelect(count: ConcurrentDownloadCount)
    }

    interface View : BaseView {
        fun showLoading()
        fun hideLoading()
        fun render(options: List<ConcurrentCountOption>)
        fun showError(message: String)
    }
}
