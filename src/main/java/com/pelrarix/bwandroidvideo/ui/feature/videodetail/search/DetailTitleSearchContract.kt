/*
 * Defines both sides of a title search panel. The presenter receives keyword, source selection and
 * paging requests. The view gets source chips, result rows with a footer load state, and empty,
 * searching and error states.
 */
package com.pelrarix.bwandroidvideo.ui.feature.videodetail.search

import app.callback.DetailTitleSearchRow
import app.ui.presenter.BaseView
import app.common.state.LoadState

interface DetailTitleSearchContract {

    interface View : BaseView {
        fun renderSources(titles: List<String>, selected: Int)
        fun renderResults(rows: List<DetailTitleSearchRow>, footer: LoadState, resetScroll: Boolean)
        fun showEmpty(empty: Boolean)
        fun showSearching(searching: Boolean)
        fun showLoading()
        fun hideLoading()
        fun showError(message: String)
    }

    interface Presenter {
        fun search(keyword: String)
        fun selectSource(index: Int)
        fun loadMore()
    }
}
