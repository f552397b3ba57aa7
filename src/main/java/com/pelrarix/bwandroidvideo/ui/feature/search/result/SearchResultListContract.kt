/*
 * Declares the contract for one paged list of search results. The presenter is given a source and
 * type and then a keyword. The view shows a first page, appends later pages and reflects the
 * load-more footer, refresh and error states.
 */
package com.pelrarix.bwandroidvideo.ui.feature.search.result

import app.common.state.LoadState
import app.ui.presenter.BaseView

import com.pelrarix.bwandroidvideo.core.model.search.SearchResultItem

interface SearchResultListContract {
    interface View : BaseView {
        fun showResults(items: List<SearchResultItem>, keyword: String)
        fun appendResults(items: List<SearchResultItem>)
        fun clearResults()
        fun showLoading()
        fun showNetworkError()
        fun hideLoading()
        fun renderLoadMoreState(state: LoadState)
        fun showError(message: String)
        fun finishRefresh()
    }

    interface Presenter {
        /**
         * The keyword is nullable, so implementations must handle a missing keyword.
         */
        fun onKeyword(keyword: String?)
        fun setSource(sourceKey: String, typeId: Int)
        fun refresh()
        fun loadMore()
        fun retry()
    }
}
