package com.pelrarix.bwandroidvideo.ui.feature.download.active

import app.download3.DownloadingUiState
import app.ui.presenter.BaseView

/**
 * The "downloading" tab: the presenter owns edit mode, selection and the bulk action; the view
 * renders each state it receives and forwards user actions.
 */
interface DownloadingContract {
    interface View : BaseView {
        fun render(state: DownloadingUiState)

        /** Count is the number of selected tasks named in the confirmation message. */
        fun showDeleteConfirm(count: Int)

        fun showDeletedToast()

        fun openConcurrentCountSetting()

        fun renderConcurrentCount(count: Int)
        /** Closes the page once nothing is left to download. */
        fun closePage()
    }

    interface Presenter {
        fun enterEditMode()

        fun exitEditMode()

        fun toggleSelectAll()

        fun onRowClick(id: String)

        fun requestDelete()

        fun confirmDelete()

        fun onBulkActionClick()

        fun onConcurrentCountClick()
    }
}
