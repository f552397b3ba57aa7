/*
 * Pairs the download-select screen with its presenter. The presenter takes the load request and
 * user events, and answers through View by pushing whole view states to render plus one-off
 * sheets, toasts and navigation.
 */
package com.pelrarix.bwandroidvideo.ui.feature.download.select

import app.download.select.DownloadSelectViewState
import app.download.select.DownloadSourceOptionUi
import app.ui.presenter.BaseView

interface DownloadSelectContract {
    interface View : BaseView {
        fun render(state: DownloadSelectViewState)
        fun showSourcePanel(sources: List<DownloadSourceOptionUi>, currentIndex: Int)
        fun showLoading()
        fun hideLoading()
        fun showError(message: String)
        fun showTicketFailed(message: String?)
        fun showUnsupportedSourceToast()
        fun openDownloadList()
        fun closeWithNoSources()
    }

    interface Presenter {
        fun load(videoId: Long, videoTitle: String, coverUrl: String, initialSourceIndex: Int)
        fun onSourceRowClick()
        fun onSourceSelected(index: Int)
        fun onPageSelected(index: Int)
        /**
         * The position counts within the currently selected page, not across all episodes.
         */
        fun onEpisodeClick(positionInPage: Int)
        fun onDownloadAllClick()
        fun onViewDownloadListClick()
    }
}
