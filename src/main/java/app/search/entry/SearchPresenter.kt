/*
 * Drives the search page between the Initial, Suggesting and Result states, reacting to view
 * callbacks and pushing updates back through attachedView. Loading work runs in coroutines
 * launched on scope, and each helper receives this presenter and works on its internal fields such
 * as state, queryText, currentSource and sourceResults. Source selection flows through
 * collectSources, applySourceChoice and selectSource. Typing updates the shared SampleTracker
 * counters and may start a suggestion job, which is cancelled by the next query, a submit or a
 * clear.
 */
package app.search.entry

import android.app.Activity
import android.content.Intent
import app.datastore.SearchHistoryStore
import app.interceptor.SampleTracker
import app.repository.WatchRoomRepository
import app.search.AllSourcesChoice
import app.search.SearchRule
import app.search.SearchSourceManager
import app.search.SiteKey
import app.search.SiteKeyed
import app.search.SingleSource
import app.search.SourceChoice
import app.ui.presenter.BasePresenter
import com.pelrarix.bwandroidvideo.core.model.search.SearchPageState
import com.pelrarix.bwandroidvideo.core.model.search.SearchTypeFilterItem
import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.HelpFeedbackActivity
import com.pelrarix.bwandroidvideo.ui.feature.search.SearchContract
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Coordinates the search page: history, suggestions, source selection and results.
 */
class SearchPresenter @Inject constructor(
    internal val repository: WatchRoomRepository,
    internal val historyStore: SearchHistoryStore,
    private val actionTracker: SampleTracker,
    internal val sources: SearchSourceManager,
) : BasePresenter<SearchContract.View>(), SearchContract.Presenter {

    /**
     * Starts false and is set true only in reset; while false, typing yields suggestions and entry
     * icon clicks are ignored.
     */
    private var searchEnabled = false
    internal var pendingSource: SearchRule? = null
    internal var showingAllSources = false
    internal var sourceCollectJob: Job? = null
    internal var initialLoadJob: Job? = null
    private var suggestJob: Job? = null
    internal var sourceJob: Job? = null
    internal var state: SearchPageState = SearchPageState.Initial
    internal var filterItems: List<SearchTypeFilterItem> = listOf(SearchTypeFilterItem.ALL)
    internal var currentSource: SiteKeyed = SiteKey
    /**
     * Keyed by SearchRule.key; selectSource launches no collector for a rule whose key is already
     * present.
     */
    internal val sourceResults = hashMapOf<String, List<SearchTypeFilterItem>>()
    internal var queryText = ""

    override fun getCurrentState(): SearchPageState = state

    override fun onAttach() {
        loadInitial()
    }

    override fun loadInitial() {
        // History, then hot rankings, as the page opens; HistoryLoader is the clearing step.
        scope.launch { HotRankingsLoader(this@SearchPresenter).run() }
        initialLoadJob = scope.launch { ResultStateUpdater(this@SearchPresenter).run() }

        // A pending source takes precedence: it is selected and its name shown, and neither branch
        // below runs.
        val pending = this.pendingSource
        if (pending != null) {
            selectSource(pending)
            attachedView?.setSourcePlaceholder(sourcePlaceholder(pending))
        } else if (sources.isEnabled()) {
            sourceCollectJob = scope.launch { SearchRefresher(this@SearchPresenter).run() }
        } else {
            val registry = sources.ruleMode
            // Ask for a refresh unless one is already in progress
            if (!registry.firstPublished.isActive) {
                registry.retryRequests.trySend(Unit)
            }
            scope.launch { SearchStartupCoroutine(this@SearchPresenter).run() }
        }
    }

    /**
     * Leaves a Suggesting state by cancelling its job and returning to Initial; a Result state is
     * kept as is.
     */
    internal suspend fun reset(animate: Boolean) {
        searchEnabled = true
        if (state is SearchPageState.Suggesting) {
            suggestJob?.cancel()
            queryText = ""
            attachedView?.clearSuggest()
            state = SearchPageState.Initial
            attachedView?.showInitialState()
        }
        // The entry icon is shown only while the page is in Initial.
        attachedView?.showEntryIcon(state is SearchPageState.Initial, animate)
        collectSources(false)
    }

    suspend fun collectSources(forceApply: Boolean) {
        val config = sources.resolveConfig()
        // Example: if resolveConfig gives SingleSource(SiteKey) and forceApply is false, only
        // selectSource(SiteKey) runs, so the placeholder and showingAllSources stay unchanged; any
        // other config, or forceApply true, goes through applySourceChoice.
        if (forceApply || config != SingleSource(SiteKey)) {
            applySourceChoice(config)
        } else {
            selectSource(SiteKey)
        }
    }

    private fun applySourceChoice(choice: SourceChoice) {
        val view = attachedView
        when (choice) {
            AllSourcesChoice -> {
                showingAllSources = true
                view?.setSourcePlaceholder(DefaultPlaceholder)
            }

            is SingleSource -> {
                // The all-sources result is hidden before the single source is selected and its
                // placeholder is set.
                showingAllSources = false
                view?.hideAllSourcesResult()
                selectSource(choice.source)
                view?.setSourcePlaceholder(sourcePlaceholder(choice.source))
            }
        }
    }

    override fun onEntryIconClick() {
        if (!searchEnabled) return
        scope.launch { SourcePanelLoader(this@SearchPresenter).load() }
    }

    override fun onCancel() {
        // Cancel closes the page from Initial; from any other state it first returns to Initial.
        if (state is SearchPageState.Initial) {
            attachedView?.closeSearch()
        } else {
            clearSearch()
        }
    }

    private fun clearSearch() {
        suggestJob?.cancel()
        queryText = ""
        attachedView?.clearSuggest()
        state = SearchPageState.Initial
        attachedView?.setSearchText("")
        attachedView?.showInitialState()
        // Source state is reset and refreshed only once searching is enabled.
        if (searchEnabled) {
            showingAllSources = false
            attachedView?.hideAllSourcesResult()
            attachedView?.setSourcePlaceholder(NoPlaceholder)
            scope.launch { SearchRefreshCoroutine(this@SearchPresenter).run() }
        }
    }

    override fun onSourceChoice(choice: SourceChoice, currentText: String) {
        applySourceChoice(choice)
        val text = currentText.trim()
        if (text.isEmpty()) {
            attachedView?.focusSearchInput()
        } else {
            submit(text)
        }
    }

    override fun onQueryChanged(text: String) {
        val trimmed = text.trim()
        // getAndSet stores the new length and returns the previous one. Example: going from 2 to 5
        // characters gives a jump of 3, which is more than 1, so inFlight is set.
        val prevLen = actionTracker.count.getAndSet(trimmed.length)
        // Empty text resets the tracker to timestamp -1, count 0 and inFlight false.
        if (trimmed.length <= 0) {
            actionTracker.lastTimestamp.set(-1L)
            actionTracker.count.set(0)
            actionTracker.inFlight.set(false)
        } else {
            if (trimmed.length - prevLen > 1) {
                actionTracker.inFlight.set(true)
            }
            // compareAndSet records the clock only on the first non-empty text after a reset,
            // because afterwards the timestamp is no longer -1.
            actionTracker.lastTimestamp.compareAndSet(-1L, (actionTracker.clock() as Number).toLong())
        }

        // Once searching is enabled or a pending source exists, the effective query is empty, so
        // queryText is cleared and no suggestion job starts.
        val effective = if (!searchEnabled && pendingSource == null) trimmed else ""
        suggestJob?.cancel()
        queryText = effective
        if (effective.isNotEmpty()) {
            suggestJob = scope.launch { SuggestLoader(this@SearchPresenter, effective).load() }
        }

        val view = attachedView
        if (trimmed.isEmpty()) {
            view?.clearSuggest()
            // Emptying the box from a Suggesting or Result state runs the full clear.
            if (state !is SearchPageState.Initial) {
                clearSearch()
            }
        } else {
            val current: SearchPageState = this.state
            // Suggesting is entered only once, so later keystrokes keep the state holding the
            // first trimmed text.
            if (!searchEnabled && pendingSource == null && trimmed.isNotEmpty() && current !is SearchPageState.Suggesting) {
                this.state = SearchPageState.Suggesting(trimmed)
                view?.showSuggestState()
            }
        }
    }

    override fun submit(keyword: String) {
        search(keyword, false)
    }

    /**
     * searchViewState goes to the tracker: it is false for a typed submit and true for suggestion
     * and history clicks.
     */
    private fun search(q: String, searchViewState: Boolean) {
        val keyword = q.trim()
        if (keyword.isEmpty()) return
        actionTracker.finish(searchViewState)
        suggestJob?.cancel()
        scope.launch { HistoryRecorder(this@SearchPresenter, keyword).load() }
        // The state becomes Result at once, before the launched updater runs.
        state = SearchPageState.Result(keyword)
        scope.launch { ResultStateUpdater2(this@SearchPresenter, keyword).update() }
    }

    override fun onSuggestQueryClick(query: String) {
        attachedView?.setSearchText(query)
        search(query, true)
    }

    override fun onHistoryClick(keyword: String) {
        attachedView?.setSearchText(keyword)
        search(keyword, true)
    }

    override fun onSuggestVideoClick(index: Int, flag: Boolean) {
        attachedView?.openVideoDetail(index, flag)
    }

    /** The feedback link on the initial page opens the help and feedback screen. */
    fun onFeedbackClick() {
        // Does nothing unless the view is an Activity.
        val activity = attachedView as? Activity ?: return
        activity.startActivity(Intent(activity, HelpFeedbackActivity::class.java))
    }

    override fun clearHistory() {
        scope.launch { HistoryLoader(this@SearchPresenter).run() }
    }

    private fun selectSource(source: SiteKeyed) {
        // Reselecting the current source keeps its running job. A new source always cancels the
        // previous job, even when no new collector starts.
        if (source == currentSource) return
        currentSource = source
        sourceJob?.cancel()
        if (source is SearchRule && !sourceResults.containsKey(source.key)) {
            sourceJob = scope.launch { ResultTypesCollector(this@SearchPresenter, source).run() }
        }
    }

    /**
     * SiteKey has no placeholder, and a rule shows its sourceName.
     */
    private fun sourcePlaceholder(rule: SiteKeyed): SourcePlaceholder = when (rule) {
        is SearchRule -> SourceName(rule.sourceName)
        SiteKey -> NoPlaceholder
    }
}
