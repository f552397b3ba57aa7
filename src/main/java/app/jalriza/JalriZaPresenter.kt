/*
 * Drives a filtered video list screen. It keeps one immutable UI state, replaces it with a copy on
 * each user action or load result, and sends it to the attached view through render. Selection
 * changes go through reloadTab, which bumps requestCounter and has loadTab fetch page 1; loadMore
 * has loadTab fetch the next page. loadTab fetches through loadPage in a coroutine and drops any
 * result whose captured request id is no longer current. Paging state for each tab lives in
 * tabStates. On an empty screen, loadContent shows a full-screen loader that holds back render
 * until onLoadFinished has run four times or a saved snapshot is restored.
 */
package app.jalriza

import app.repository.JalriZaRepository
import app.repository.loadHomeSnapshot
import app.repository.VideoInteractionRepository
import app.ui.jalriza.FilterKind
import app.ui.jalriza.JalriZaSelectionState
import app.ui.jalriza.JalriZaUiState
import app.ui.jalriza.Theme
import app.ui.jalriza.Area
import app.ui.jalriza.Year
import app.ui.presenter.BasePresenter
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.ui.feature.jalriza.JalriZaContract
import jalriza.JalriZaListFilter
import jalriza.JalriZaPage
import jalriza.JalriZaTheme
import jalriza.JalriZaVideo
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import type.enhancement.FailCounter

class JalriZaPresenter @Inject constructor(
    internal val repository: JalriZaRepository,
    internal val interactionRepository: VideoInteractionRepository,
) : BasePresenter<JalriZaContract.View>(), JalriZaContract.Presenter {

    /**
     * Starts with no hero and empty lists, so isEmptyState is true and the first onAttach loads
     * content.
     */
    internal var state = JalriZaUiState(null, emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), JalriZaSelectionState(), emptyList(), false, false, false)
    /**
     * Once set, a reattach with a non-empty state only re-renders instead of fetching again.
     */
    private var initialLoaded = false
    /**
     * Generation number for list requests: each reload increments it, and a coroutine whose
     * captured id differs when its page arrives discards that page.
     */
    internal var requestCounter = 0

    /**
     * True only while the full-screen loader is shown; render does nothing until it clears.
     */
    private var loading = false
    /**
     * Counts the parts of a full-screen load still to finish; onLoadFinished clears loading when
     * it reaches zero.
     */
    private var pendingLoads = 0

    /**
     * Set by each loadContent and cleared by the first non-network error that handleError shows,
     * so one refresh produces at most one error message.
     */
    private var refreshRequested = false

    /**
     * Paging state for each tab, keyed by FilterKind, read through stateOf and written through
     * states.
     */
    internal val tabStates = FailCounter(1)

    override fun onAttach() {
        if (initialLoaded && !isEmptyState(state)) {
            render()
            return
        }
        initialLoaded = true
        loadContent(isInitial = true)
    }

    /**
     * Clears every loading flag so that, after reattaching, neither loadMore's guard nor loadTab's
     * per-tab loading check blocks on a request left in flight.
     */
    override fun onDetach() {
        loading = false
        pendingLoads = 0
        val tab = state.selection.currentTab
        val current = tabStates.stateOf(tab)
        tabStates.states[tab] = current.copy(loading = false)
        state = state.copy(
            listLoading = false,
            loadingMore = false,
        )
    }

    override fun refresh() {
        loadContent(isInitial = false)
    }

    override fun selectTab(tab: FilterKind) {
        // Reselecting the current tab is ignored, which keeps the list from reloading.
        if (state.selection.currentTab == tab) return
        // Switching tabs builds a fresh selection holding only the tab, so the theme, area, year,
        // category, actor and playlist chosen on the old tab are dropped.
        state = state.copy(
            selection = JalriZaSelectionState(currentTab = tab),
        )
        render()
        when (tab) {
            FilterKind.THEME, FilterKind.CATEGORY -> reloadTab(keepPreviousVideos = false)
            FilterKind.ACTOR -> {
                ++requestCounter
                val requestId = requestCounter
                state = state.copy(
                    videos = emptyList(),
                    listLoading = true,
                    loadingMore = false,
                    hasMore = false,
                )
                render()
                // Loads the actors once, selects the first and reloads the list (loadTabsCoroutine).
                scope.launch { loadTabsCoroutine(requestId) }
            }
            FilterKind.PLAYLIST -> {
                ++requestCounter
                val requestId = requestCounter
                state = state.copy(
                    videos = emptyList(),
                    listLoading = true,
                    loadingMore = false,
                    hasMore = false,
                )
                render()
                // Loads the playlists once, selects the first by id and reloads the list
                // (loadMoreCoroutine). With no playlist the id stays null, and loadPage then
                // returns an empty page for this tab.
                scope.launch { loadMoreCoroutine(requestId) }
            }
        }
    }

    override fun selectTheme(value: String?) {
        state = state.copy(
            selection = state.selection.copy(selectedTheme = value),
        )
        render()
        reloadTab(keepPreviousVideos = false)
    }

    override fun selectArea(value: String?) {
        state = state.copy(
            selection = state.selection.copy(selectedArea = value),
        )
        render()
        reloadTab(keepPreviousVideos = false)
    }

    override fun selectYear(value: String?) {
        state = state.copy(
            selection = state.selection.copy(selectedYear = value),
        )
        render()
        reloadTab(keepPreviousVideos = false)
    }

    override fun selectCategory(typeId: Int?) {
        // Picking a category keeps the tab and the new type id; every other filter falls back to
        // its JalriZaSelectionState default.
        state = state.copy(
            selection = JalriZaSelectionState(
                currentTab = state.selection.currentTab,
                selectedTypeId = typeId,
            ),
        )
        render()
        reloadTab(keepPreviousVideos = false)
    }

    override fun selectActor(name: String?) {
        state = state.copy(
            selection = state.selection.copy(selectedActor = name),
        )
        render()
        reloadTab(keepPreviousVideos = false)
    }

    override fun selectPlaylist(playlistId: Long) {
        state = state.copy(
            selection = state.selection.copy(selectedPlaylistId = playlistId),
        )
        render()
        reloadTab(keepPreviousVideos = false)
    }

    override fun loadMore() {
        val snapshot = state
        val tab = snapshot.selection.currentTab
        // Only one page request at a time: a full reload or another loadMore in progress, or a
        // list with no further pages, makes this a no-op.
        if (!snapshot.hasMore || snapshot.listLoading || snapshot.loadingMore) return
        // The counter is not bumped, so a reload started while this page is loading invalidates
        // it.
        val requestId = requestCounter
        state = snapshot.copy(loadingMore = true)
        render()
        loadTab(tab, requestId, append = false, onDone = null)
    }

    override fun toggleFollow(id: Long) {
        val video = state.videos.firstOrNull { it.id == id } ?: return
        // Passes the opposite of the shown follow flag; ids that are not in the current list are
        // ignored.
        scope.launch { FollowToggle(this@JalriZaPresenter, id, !video.isFollowed) }
    }

    private fun isEmptyState(state: JalriZaUiState): Boolean {
        return state.hero == null &&
            state.themes.isEmpty() &&
            state.actors.isEmpty() &&
            state.playlists.isEmpty() &&
            state.videos.isEmpty()
    }

    private fun loadContent(isInitial: Boolean) {
        refreshRequested = true
        val isEmpty = isEmptyState(state)
        // Only an empty screen gets the full-screen loader; with content already shown, updates
        // render at once and onLoadFinished has nothing to count.
        if (isEmpty) {
            loading = true
            pendingLoads = 4
            attachedView?.showLoading()
        }
        // Restores the saved home snapshot on the first load of an empty screen, then runs the
        // three fetches and the tab reload, the four parts pendingLoads counts.
        scope.launch {
            FirstScreenLoader(isInitial, isEmpty, this@JalriZaPresenter)
        }
    }

    // Returns false when no home snapshot is available.
    internal suspend fun loadLocalSelectionData(): Boolean {
        val data = withContext(Dispatchers.IO) {
            loadHomeSnapshot(repository)
        } ?: return false
        // Restoring the snapshot ends the full-screen loader at once, so later onLoadFinished
        // calls find loading false and do nothing.
        loading = false
        attachedView?.hideLoading()
        state = state.copy(
            hero = data.hero,
            // The snapshot holds the models; the filter rows take their names.
            themes = data.themes.map { Theme((it as JalriZaTheme).name) },
            areas = data.filters.areas.map { Area(it as String?) },
            years = data.filters.years.map { Year(it as String?) },
            videos = data.videos.map { it as JalriZaVideo },
            listLoading = false,
            loadingMore = false,
            hasMore = data.hasMore,
        )
        render()
        return true
    }

    internal suspend fun loadPage(tab: FilterKind, page: Int): Result<JalriZaPage> {
        val selection = state.selection
        // Each tab asks for 20 items per page.
        return when (tab) {
            FilterKind.THEME, FilterKind.CATEGORY -> repository.fetchPage(
                filter = JalriZaListFilter(
                    typeId = selection.selectedTypeId,
                    theme = selection.selectedTheme,
                    area = selection.selectedArea,
                    year = selection.selectedYear,
                ),
                page = page,
                limit = 20,
            )

            FilterKind.ACTOR -> {
                // With no actor selected, returns an empty last page without a request, so the
                // list ends with hasMore false.
                val actor = selection.selectedActor
                    ?: return Result.success(JalriZaPage(emptyList<JalriZaVideo>(), page, false, 0))
                repository.fetchVideoList(name = actor, page = page, limit = 20)
            }

            FilterKind.PLAYLIST -> {
                val playlistId = selection.selectedPlaylistId
                    ?: return Result.success(JalriZaPage(emptyList<JalriZaVideo>(), page, false, 0))
                repository.fetchLatestSince(page = page, limit = 20, sinceFigureId = playlistId)
            }
        }
    }

    private fun loadTab(
        tab: FilterKind,
        requestId: Int,
        append: Boolean,
        onDone: (() -> Unit)?,
    ) {
        val tabState = tabStates.stateOf(tab)
        // When append is true, paging restarts at page 1 and the result replaces the list.
        // Otherwise the next page is fetched: stored page 2 with hasMore true gives page 3.
        val nextPage = when {
            append -> {
                tabStates.states[tab] = TabPageState(page = 1, hasMore = false, loading = true)
                1
            }

            // No fetch when the tab has no more pages or a fetch for it is already running. For
            // example, a loadMore during a reload that kept its videos lands here and only clears
            // loadingMore.
            !tabState.hasMore || tabState.loading -> null
            else -> {
                tabStates.states[tab] = tabState.copy(loading = true)
                tabState.page + 1
            }
        }

        // onDone still runs when nothing is fetched, so callers waiting on it are not left
        // hanging.
        if (nextPage == null) {
            state = state.copy(loadingMore = false)
            render()
            onDone?.invoke()
            return
        }

        scope.launch {
            val result = loadPage(tab, nextPage)
            // A stale response changes neither the state nor tabStates, but onDone is still
            // invoked.
            if (requestId != requestCounter) {
                onDone?.invoke()
                return@launch
            }

            val page = result.getOrElse { e ->
                tabStates.states[tab] = tabStates.stateOf(tab).copy(loading = false)
                state = state.copy(listLoading = false, loadingMore = false)
                render()
                handleError(e)
                onDone?.invoke()
                return@launch
            }

            // distinctBy keeps the first copy of each id, so existing items win: ids 1, 2, 3 plus
            // a page of 3, 4 give 1, 2, 3, 4 with the old 3.
            val merged = if (append) page.items else (state.videos + page.items).distinctBy { it.id }
            tabStates.states[tab] = TabPageState(
                page = page.page,
                hasMore = page.hasMore,
                loading = false,
            )
            state = state.copy(
                videos = merged,
                listLoading = false,
                loadingMore = false,
                hasMore = page.hasMore,
            )
            render()
            onDone?.invoke()
        }
    }

    internal fun reloadTab(keepPreviousVideos: Boolean, onDone: (() -> Unit)? = null) {
        val tab = state.selection.currentTab
        // Resets the tab's paging before the request so loadTab starts from page 1.
        tabStates.states[tab] = TabPageState()
        ++requestCounter
        val requestId = requestCounter
        // Old videos are kept only if the caller asks and some exist; otherwise the list is
        // cleared and listLoading shows the loading state.
        val keepVideos = keepPreviousVideos && state.videos.isNotEmpty()
        state = state.copy(
            videos = if (keepVideos) state.videos else emptyList(),
            listLoading = !keepVideos,
            loadingMore = false,
            hasMore = if (keepVideos) state.hasMore else false,
        )
        render()
        loadTab(tab, requestId, append = true, onDone = onDone)
    }

    internal fun render() {
        if (loading) return
        val view = attachedView ?: return
        view.render(state)
        // Once anything is shown, a previous network error screen is hidden.
        if (!isEmptyState(state)) {
            view.hideNetworkError()
        }
    }

    internal fun updateFollow(id: Long, followed: Boolean) {
        // Updates only the matching item; if the id is absent, the list is unchanged and the
        // screen is just re-rendered.
        val videos = state.videos.map { item ->
            if (item.id == id) JalriZaVideo.withFollowed(item, followed) else item
        }
        state = state.copy(videos = videos)
        render()
    }

    internal fun onLoadFinished() {
        // Calls that arrive after the loader has ended are ignored. With pendingLoads at 4, the
        // fourth call hides the loader and renders the accumulated state.
        if (loading) {
            pendingLoads -= 1
            if (pendingLoads <= 0) {
                loading = false
                attachedView?.hideLoading()
                render()
            }
        }
    }

    internal fun handleError(e: Throwable) {
        val view = attachedView
        // The network error screen is used only when there is nothing to show. Any other error is
        // shown as a message once per loadContent call, and later errors stay silent until the
        // next refresh.
        if (AppUtils.isNetworkError(e) && isEmptyState(state)) {
            view?.showNetworkError()
        } else if (refreshRequested) {
            refreshRequested = false
            view?.showError(AppUtils.getErrorMessage(e))
        }
    }
}
