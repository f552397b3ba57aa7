/*
 * Declares the search screen's view-presenter contract. The presenter receives the user's actions:
 * typing, submitting, tapping history, suggestions or the entry icon, cancelling, clearing history
 * and choosing a source. It answers through the view. The view switches among an initial state
 * (hot rankings and history), a suggest state and a result state that is tied to a keyword, a
 * source and its type filters. The view can also open a video, set or focus the input, close the
 * screen, and show loading, errors and the source panel.
 */
package com.pelrarix.bwandroidvideo.ui.feature.search

import app.search.SourceChoice
import app.search.SearchSourceItem
import app.search.SiteKeyed
import app.search.entry.SourcePlaceholder
import app.ui.presenter.BaseView

import com.pelrarix.bwandroidvideo.core.model.search.SearchHotRankingCard
import com.pelrarix.bwandroidvideo.core.model.search.SearchPageState
import com.pelrarix.bwandroidvideo.core.model.search.SearchSuggestPage
import com.pelrarix.bwandroidvideo.core.model.search.SearchTypeFilterItem

interface SearchContract {
    interface View : BaseView {
        fun showInitialState()
        fun showHotRankings(cards: List<SearchHotRankingCard>)
        fun showHistory(items: List<String>)
        fun showSuggest(page: SearchSuggestPage)
        fun showAllSourcesResult(keyword: String)
        fun hideAllSourcesResult()
        fun showLoading()
        fun hideLoading()
        fun showError(message: String)
        /**
         * Shows a loading panel first; showSourcePanel later replaces it with the loaded items.
         */
        fun showSourcePanelLoading()
        fun showSourcePanel(items: List<SearchSourceItem>)
        fun focusSearchInput()
        fun setSearchText(keyword: String)
        fun closeSearch()
        fun showSuggestState()
        fun clearSuggest()
        /**
         * Enters the result state with the keyword, the chosen source and the type filters that
         * source offers.
         */
        fun showResultState(keyword: String, source: SiteKeyed, types: List<SearchTypeFilterItem>)
        /**
         * Replaces the source and its type filters but takes no keyword, so it can update the
         * filters without resubmitting the query.
         */
        fun updateResultTypes(source: SiteKeyed, types: List<SearchTypeFilterItem>)
        /**
         * isTellaTo is nullable here but not in onSuggestVideoClick, so implementations must
         * handle the unknown case.
         */
        fun openVideoDetail(videoId: Int, isTellaTo: Boolean?)
        fun showEntryIcon(showTip: Boolean, animated: Boolean)
        fun setSourcePlaceholder(placeholder: SourcePlaceholder)
    }

    interface Presenter {
        fun loadInitial()
        fun onQueryChanged(text: String)
        fun submit(keyword: String)
        /**
         * Returns synchronously, so callers can read the page state without waiting on a callback.
         */
        fun getCurrentState(): SearchPageState
        fun onHistoryClick(keyword: String)
        fun onCancel()
        fun onSuggestVideoClick(videoId: Int, isTellaTo: Boolean)
        fun onEntryIconClick()
        fun onSuggestQueryClick(query: String)
        fun clearHistory()
        /**
         * The choice arrives together with the text now in the input, so the presenter does not
         * need to ask the view for it.
         */
        fun onSourceChoice(choice: SourceChoice, currentText: String)
    }
}
