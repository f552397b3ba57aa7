/*
 * Defines the two sides of the history screen: the presenter drives the view through render and
 * the show methods, and the view reports user actions back through the presenter's calls.
 */
package com.pelrarix.bwandroidvideo.ui.feature.history

import app.common.state.LoadState
import app.history.sync.HistoryPageItem
import app.ui.presenter.BaseView

interface HistoryContract {

    interface View : BaseView {
        fun showLoading()
        fun hideLoading()
        fun showError(message: String)
        fun render(items: List<HistoryPageItem>, editing: Boolean, selectedIds: Set<String>, allSelected: Boolean)
        fun renderLoadMoreState(state: LoadState)
        fun showEmptyState(empty: Boolean)
        fun showDeleteUndo(count: Int)
        fun openDetail(videoId: Long)
    }

    interface Presenter {
        fun load()
        fun loadMore()
        fun onItemClick(item: HistoryPageItem)
        fun toggleEdit()
        fun toggleSelect(localId: String)
        fun toggleSelectAll()
        fun deleteSelected()
        /**
         * Paired with deleteSelected and undoDelete, which together back the undo snackbar.
         */
        fun commitDelete()
        fun undoDelete()
    }
}
