/*
 * Pairs the ranking screen's view with its presenter. The presenter loads and switches the type or
 * category by string id. The view draws types and categories with the selected id, list items with
 * a flag for the hot value, and a sort description.
 */
package com.pelrarix.bwandroidvideo.ui.feature.filter

import com.pelrarix.bwandroidvideo.core.model.filter.RankingCategoryItem
import com.pelrarix.bwandroidvideo.core.model.filter.RankingListItem
import com.pelrarix.bwandroidvideo.core.model.filter.RankingType
import app.ui.presenter.BaseView

interface RankingContract {
    interface View : BaseView {
        fun showLoading()
        fun hideLoading()
        fun showError(message: String)
        fun showTypes(types: List<RankingType>, selectedId: String)
        fun showCategories(categories: List<RankingCategoryItem>, selectedId: String)
        /**
         * showsHotValue decides whether the list shows each item's hot value.
         */
        fun showItems(items: List<RankingListItem>, showsHotValue: Boolean)
        fun showSortDescription(desc: String)
    }

    interface Presenter {
        fun load()
        fun selectType(id: String)
        fun selectCategory(id: String)
    }
}
