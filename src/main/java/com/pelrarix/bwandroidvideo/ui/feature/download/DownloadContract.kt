/*
 * Defines the download page contract. The view renders one state object and handles navigation,
 * delete confirmation and feedback, while the presenter receives clicks, edit-mode changes,
 * selection toggles and the request-then-confirm delete sequence.
 */
package com.pelrarix.bwandroidvideo.ui.feature.download

import app.download.page.DownloadPageUiState
import app.ui.presenter.BaseView

interface DownloadContract {
    interface View : BaseView {
        fun render(state: DownloadPageUiState)

        fun navigateToDownloading()

        fun navigateToEpisodes(
            videoId: Long,
            videoTitle: String,
        )

        fun showDeleteConfirm(count: Int)

        fun showDeletedToast()

        fun showError(message: String)

        fun showLoading()

        fun hideLoading()
    }

    interface Presenter {
        fun onActiveSummaryClick()

        fun onCompletedGroupClick(
            videoId: Long,
            videoTitle: String,
        )

        fun enterEditMode()

        fun exitEditMode()

        /**
         * Active downloads are selected by a String id, and completed groups by their Long video
         * id.
         */
        fun toggleSelectActive(id: String)

        fun toggleSelectGroup(videoId: Long)

        fun toggleSelectAll()

        fun requestDelete()

        fun confirmDelete()
    }
}
