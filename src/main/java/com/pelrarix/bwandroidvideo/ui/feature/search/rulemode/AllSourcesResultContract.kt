/*
 * Pairs the view and presenter interfaces of the all-sources result screen: the presenter takes a
 * search, per-group toggle and load-more, and cancel; the view shows loading, empty, error and
 * keyed rows.
 */
package com.pelrarix.bwandroidvideo.ui.feature.search.rulemode

import app.ui.presenter.BaseView
import app.search.adapter.KeyedItem

class AllSourcesResultContract {
    interface View : BaseView {
        fun showLoading()

        fun hideLoading()

        fun showEmpty(empty: Boolean)

        fun showError(message: String)

        fun showSearching(searching: Boolean)

        fun renderRows(rows: List<KeyedItem>, keyword: String)
    }

    interface Presenter {
        fun search(keyword: String)

        fun toggle(groupKey: String)

        fun loadMore(groupKey: String)

        fun cancel()
    }
}
