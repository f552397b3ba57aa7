/*
 * Drives the my-collection screen: it tracks mode, top tab, category and the edit selection, loads
 * pages through the repository into a cache keyed by cacheKey(), and rebuilds one whole view state
 * on every change. Reservation, playlist, collect and pending listings each keep their own rows in
 * itemsCache and their own paging state in loadStates. start must run before any other call,
 * because collectionMode and category are lateinit. Only one load runs at a time: the loading flag
 * blocks new loads until the launched coroutine ends, and then render publishes the result.
 */
package app.mycollection

import app.common.state.HiddenState
import app.common.state.LoadingState
import app.model.MyCollectionPlaylistRow
import app.model.MyCollectionVideoRow
import app.paging.PageState
import app.paging.PageStateRegistry
import app.repository.MyCollectionRepository
import app.repository.RewardPoller
import app.repository.TitleRepository
import app.selection.SelectionState
import app.ui.presenter.BasePresenter
import com.pelrarix.bwandroidvideo.ui.feature.mycollection.MyCollectionContract
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import mycollection.state.CollectionMode
import mycollection.state.EmptyReason
import mycollection.state.MyCollectionCategory
import mycollection.state.MyCollectionTab
import mycollection.state.MyCollectionViewState
import javax.inject.Inject

class MyCollectionPresenter @Inject constructor(
    private val repo: MyCollectionRepository,
    private val followUpdatesRepo: RewardPoller,
    internal val repository: TitleRepository,
) : BasePresenter<MyCollectionContract.View>(), MyCollectionContract.Presenter {

    private lateinit var collectionMode: CollectionMode
    private var tab: MyCollectionTab = MyCollectionTab.FOLLOW
    private lateinit var category: MyCollectionCategory
    /**
     * Rows already fetched, per cache key; an appended page is concatenated onto the list stored
     * for that key.
     */
    internal val itemsCache = mutableMapOf<String, List<MyCollectionVideoRow>>()
    /**
     * Paging state per cache key; a key with no state, or one not yet loaded, makes
     * refreshIfNeeded fetch page 1.
     */
    internal val loadStates = PageStateRegistry()
    internal val selection = SelectionState()
    internal var playlistItems: List<MyCollectionPlaylistRow> = emptyList()
    /**
     * Guards loadPage and loadMore so that only one fetch is in flight; it is reset in a finally
     * block, so a failed fetch does not leave it set.
     */
    internal var loading = false
    /**
     * Makes start run its setup once; later calls only re-render and keep the tab, category and
     * caches already chosen.
     */
    private var started = false

    override fun start(mode: CollectionMode) {
        if (started) {
            render()
            return
        }
        started = true
        this.collectionMode = mode
        tab = MyCollectionTab.FOLLOW
        // Favorite-series mode opens on the series category; follow-and-reservation opens on all.
        category = when (mode) {
            CollectionMode.FAVORITE_SERIES -> MyCollectionCategory.SERIES
            CollectionMode.FOLLOW_AND_RESERVATION -> MyCollectionCategory.ALL
        }
        render()
        refreshIfNeeded()
    }

    override fun selectTopTab(tab: MyCollectionTab) {
        // Only follow-and-reservation mode has top tabs; selecting the tab already shown does
        // nothing.
        if (collectionMode != CollectionMode.FOLLOW_AND_RESERVATION || tab == this.tab) return
        // Switching tabs leaves edit mode and drops the selection, so ids from the old list are
        // not carried into the new one.
        selection.editing = false
        selection.selectedIds.clear()
        this.tab = tab
        // The reservation tab has its paging state and rows reset and is reloaded from page 1 each
        // time it is opened; the other tab reuses cached rows and loads only if it has not loaded
        // yet.
        if (tab == MyCollectionTab.RESERVATION) {
            loadStates[RESERVATION_KEY] = PageState()
            itemsCache.remove(RESERVATION_KEY)
            render()
            loadPage(page = 1, append = false)
        } else {
            render()
            refreshIfNeeded()
        }
    }

    override fun markFollowUpdatesSeen() {
        followUpdatesRepo.markAsSeen()
    }

    override fun selectCategory(category: MyCollectionCategory) {
        // Category changes are ignored on the reservation tab, where render hides the category
        // bar.
        if (this.category == category || isReservation) return
        selection.editing = false
        selection.selectedIds.clear()
        this.category = category
        render()
        refreshIfNeeded()
    }

    override fun onRowClick(videoId: Long) {
        // In edit mode a tap toggles the row's selection instead of opening the detail page.
        if (selection.editing) {
            toggleSelect(videoId)
            return
        }
        // isTellaTo is taken from the cached row; it is null when the id is not among the current
        // rows.
        view?.openDetail(
            videoId = videoId,
            isTellaTo = currentItems().firstOrNull { it.videoId == videoId }?.isTellaTo
        )
    }

    override fun onPlaylistClick(playlistId: Long) {
        view?.openPlaylist(playlistId)
    }

    /**
     * Entering and leaving edit mode both start from an empty selection.
     */
    override fun toggleEdit() {
        if (selection.editing) {
            selection.editing = false
            selection.selectedIds.clear()
        } else {
            selection.editing = true
            selection.selectedIds.clear()
        }
        render()
    }

    override fun toggleSelect(videoId: Long) {
        if (!selection.editing) return
        // add returns false when the id is already selected, so a second tap on a row removes it.
        if (!selection.selectedIds.add(videoId)) {
            selection.selectedIds.remove(videoId)
        }
        render()
    }

    override fun toggleSelectAll() {
        val ids = currentItems().map { it.videoId }
        // If every visible id is already selected, this clears the selection; otherwise the
        // selection becomes exactly the visible ids and drops any others.
        if (selection.isAllSelected(ids)) {
            selection.selectedIds.clear()
        } else {
            selection.selectedIds.clear()
            selection.selectedIds += ids
        }
        render()
    }

    override fun removeSelected() {
        if (!selection.editing || selection.selectedIds.isEmpty()) return
        // The ids, tab flag and cache key are captured before launching, so the job acts on the
        // list that was showing when the removal started.
        val ids = selection.selectedIds.toList()
        val isReservationSelection = isReservation
        val cacheKey = this.cacheKey()
        scope.launch {
            // The job removes each id, drops the removed rows from this key's cache and reports
            // how many were removed and how many failed.
            RemoveItemsJob(ids, this@MyCollectionPresenter, cacheKey, isReservationSelection).run(this)
        }
    }

    override fun loadMore() {
        // Further pages are appended only for the current key, and only when the last response
        // reported more; pending listings never page.
        if (loading || isPending) return
        val key = cacheKey()
        val state = loadStates.getOrCreate(key)
        if (!state.hasMore) return
        loadPage(state.page + 1, append = true)
    }

    private fun refreshIfNeeded() {
        // Pending categories have nothing to load; any other key loads page 1 unless it has
        // already loaded once.
        if (isPending) return
        val key = cacheKey()
        val state = loadStates[key]
        if (state == null || !state.loaded) {
            loadPage(page = 1, append = false)
        }
    }

    private fun loadPage(page: Int, append: Boolean) {
        if (loading) return
        loading = true
        if (append) {
            view?.renderLoadMoreState(LoadingState)
        }
        val key = cacheKey()
        // The key and flags are captured before launching, so the coroutine writes into the key
        // that was current when the load began; reservation loads pass forceRemote as true.
        val forceRemote = isReservation
        val playlistMode = isPlaylist
        scope.launch {
            try {
                // In playlist mode only the first emission of the observed flow is taken, and it
                // is stored as one complete page with hasMore set to false.
                if (playlistMode) {
                    playlistItems = repo.observeMyCollection(
                        CollectionQuery(CollectionMode.FOLLOW_AND_RESERVATION, MyCollectionCategory.PLAYLIST),
                        forceRemote
                    ).first()
                    loadStates[key] = PageState().also { it.page = page; it.hasMore = false; it.loaded = true }
                } else {
                    val result = repo.fetchMyCollection(CollectionQuery(collectionMode, category), page, forceRemote)
                    // A refresh (append false) replaces the key's rows, and an append adds the new
                    // page after them. Example: 20 cached rows plus a 20-row page 2 give 40 rows,
                    // with page 2 recorded.
                    val previous = if (append) itemsCache[key].orEmpty() else emptyList()
                    itemsCache[key] = previous + result.items
                    loadStates[key] = PageState().also { it.page = page; it.hasMore = result.hasMore; it.loaded = true }
                }
            } finally {
                loading = false
            }
            // render runs only after a fetch succeeds; if the fetch throws, loading is still
            // cleared but the exception leaves the coroutine before render.
            render()
        }
    }

    /**
     * Rebuilds the whole view state from the current fields and is called after every change; it
     * also hides the load-more footer each time.
     */
    internal fun render() {
        val playlistMode = isPlaylist
        val rows = currentItems()
        // Pending wins over every other case; playlists count as empty by playlistItems, and other
        // lists by their rows, with the reservation tab getting its own empty reason.
        val emptyReason = when {
            isPending -> EmptyReason.PENDING
            playlistMode -> if (playlistItems.isEmpty()) EmptyReason.COLLECTION else EmptyReason.NONE
            rows.isEmpty() -> if (isReservation) EmptyReason.RESERVATION else EmptyReason.COLLECTION
            else -> EmptyReason.NONE
        }
        // Edit actions show only for a non-empty video list; editing is reported as false whenever
        // they are hidden, even if selection.editing is still set.
        val showEditActions = !isPending && !playlistMode && rows.isNotEmpty()
        val canEdit = if (selection.editing) showEditActions else false
        val ids = rows.map { it.videoId }
        view?.render(
            MyCollectionViewState(
                mode = collectionMode,
                topTab = tab,
                categories = MyCollectionCategory.forMode(collectionMode),
                selectedCategory = category,
                categoryBarVisible = !isReservation,
                rows = if (isPending) emptyList() else rows,
                playlistRows = if (playlistMode) playlistItems else emptyList(),
                editing = canEdit,
                selectedIds = selection.selectedIds,
                allSelected = selection.isAllSelected(ids),
                editVisible = showEditActions,
                empty = emptyReason
            )
        )
        view?.renderLoadMoreState(HiddenState)
    }

    /**
     * Resets paging and rows for one key, and also the playlist rows while the playlist category
     * is showing.
     */
    private fun clearCache(cacheKey: String) {
        loadStates[cacheKey] = PageState()
        itemsCache.remove(cacheKey)
        if (isPlaylist) playlistItems = emptyList()
    }

    /**
     * Reservation is checked before the category, and playlist before the collect flag; every
     * non-collect category shares the pending key.
     */
    private fun cacheKey(): String = when {
        isReservation -> RESERVATION_KEY
        isPlaylist -> PLAYLIST_KEY
        category.collect -> COLLECT_KEY
        else -> PENDING_KEY
    }

    /**
     * Pending and playlist views have no video rows; playlist rows are kept in playlistItems
     * instead.
     */
    private fun currentItems(): List<MyCollectionVideoRow> = when {
        isPending || isPlaylist -> emptyList()
        else -> itemsCache[cacheKey()].orEmpty()
    }

    private val isReservation: Boolean
        get() = collectionMode == CollectionMode.FOLLOW_AND_RESERVATION && tab == MyCollectionTab.RESERVATION

    /**
     * Any category whose collect flag is false counts as pending, except on the reservation tab.
     */
    private val isPending: Boolean
        get() = !isReservation && !category.collect

    private val isPlaylist: Boolean
        get() = !isReservation && category == MyCollectionCategory.PLAYLIST

    companion object {
        private const val RESERVATION_KEY = "reservation"
        private const val PLAYLIST_KEY = "playlist"
        private const val COLLECT_KEY = "collect"
        private const val PENDING_KEY = "pending"
    }
}
