/*
 * Pairs the filter screen's view with its presenter. The presenter loads a type, pages with
 * loadMore and applies an option to a row type. The view shows loading, errors and filter rows,
 * replaces or appends videos, and draws the load-more state.
 */
package com.pelrarix.bwandroidvideo.ui.feature.filter

import com.pelrarix.bwandroidvideo.core.model.filter.FilterOption
import com.pelrarix.bwandroidvideo.core.model.filter.FilterRowData
import com.pelrarix.bwandroidvideo.core.model.filter.FilterRowType
import com.pelrarix.bwandroidvideo.core.model.filter.FilterVideoItem
import app.ui.presenter.BaseView
import app.common.state.LoadState

interface FilterContract {

    interface View : BaseView {
        fun showLoading()
        fun hideLoading()
        fun showError(message: String)
        fun showRows(rows: List<FilterRowData>)
        fun showVideos(videos: List<FilterVideoItem>)
        /**
         * Adds to the current videos, unlike showVideos, which replaces them.
         */
        fun appendVideos(videos: List<FilterVideoItem>)
        fun renderLoadMoreState(state: LoadState)
    }

    interface Presenter {
        fun load(typeId: Int)
        fun loadMore()
        fun applyFilter(rowType: FilterRowType, option: FilterOption)
    }
}
