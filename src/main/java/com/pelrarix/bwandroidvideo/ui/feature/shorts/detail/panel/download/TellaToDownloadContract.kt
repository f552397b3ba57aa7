package com.pelrarix.bwandroidvideo.ui.feature.shorts.detail.panel.download

import app.tellato.download.TellaToDownloadViewState
import app.ui.presenter.BaseView

/**
 * The short-drama download panel. The presenter owns the request, page and selection; the view
 * renders each state it receives and shows the outcome of an enqueue.
 */
interface TellaToDownloadContract {
    interface View : BaseView {
        fun render(state: TellaToDownloadViewState)

        fun showLoading()

        fun hideLoading()

        fun showError(message: String)

        /** The series has no play source to download from. */
        fun showNoSources()

        /** A null message stands for the generic ticket failure. */
        fun showTicketFailed(message: String?)

        fun showUnsupported()

        /** Count is the number of episodes put in the download queue. */
        fun showEnqueued(count: Int)

        fun openMyDownloads()
    }
}
