/*
 * Holds the paged history list, the edit-mode selection and one pending delete batch, and pushes
 * each change to the view through render. load replaces the list with page 1, and loadMore appends
 * the next page of 20, both from coroutines on scope; a page shorter than 20 ends paging. Deleting
 * removes the selected rows at once but keeps them in pendingDelete for undoDelete until
 * commitDelete queues their video ids.
 */
package history

import app.common.state.HiddenState
import app.common.state.LoadingState
import app.common.state.NoMoreState
import app.history.sync.HistoryDeleteCommitter
import app.history.sync.HistoryPageItem
import app.repository.PlaybackHistoryRepository
import app.ui.presenter.BasePresenter
import com.pelrarix.bwandroidvideo.ui.feature.history.HistoryContract
import javax.inject.Inject
import kotlinx.coroutines.launch

class HistoryPresenter @Inject constructor(
    private val repo: PlaybackHistoryRepository,
    private val deleteCommitter: HistoryDeleteCommitter
) : BasePresenter<HistoryContract.View>(), HistoryContract.Presenter {
    private var items: MutableList<HistoryPageItem> = ArrayList()
    /**
     * Insertion-ordered set of localIds; comparing its size with items.size is how select-all is
     * detected.
     */
    private var selectedIds = LinkedHashSet<String>()
    private var editMode = false
    private var pendingDelete: List<HistoryPageItem> = emptyList()
    private var currentPage = 0
    /**
     * Together with loadingMore, this stops loadMore from starting while a page is in flight or
     * after a short page.
     */
    private var hasMore = true
    private var loadingMore = false

    override fun load() {
        scope.launch {
            val firstPage = repo.getDisplayItems(1, 20, System.currentTimeMillis())
            currentPage = 1
            items.clear()
            items.addAll(firstPage)
            hasMore = firstPage.size >= 20
            loadingMore = false
            render()
        }
    }

    override fun onItemClick(item: HistoryPageItem) {
        if (editMode) toggleSelect(item.localId)
        else attachedView?.openDetail(item.videoId)
    }

    override fun toggleEdit() {
        editMode = !editMode
        if (!editMode) selectedIds.clear()
        render()
    }

    override fun toggleSelect(localId: String) {
        if (!selectedIds.add(localId)) selectedIds.remove(localId)
        render()
    }

    override fun toggleSelectAll() {
        // A second call with everything selected clears the selection; with an empty list the else
        // path runs and leaves the selection empty.
        if (items.isNotEmpty() && selectedIds.size == items.size) selectedIds.clear()
        else {
            selectedIds.clear()
            items.forEach { selectedIds.add(it.localId) }
        }
        render()
    }

    override fun deleteSelected() {
        if (selectedIds.isEmpty()) return
        // Commits the previous pending batch first, because pendingDelete holds only one batch and
        // the next lines overwrite it.
        commitDelete()
        val ids = selectedIds
        val deleted = items.filter { it.localId in ids }
        pendingDelete = deleted
        items.removeAll(deleted.toSet())
        selectedIds.clear()
        render()
        attachedView?.showDeleteUndo(pendingDelete.size)
    }

    override fun undoDelete() {
        if (pendingDelete.isEmpty()) return
        val merged = items + pendingDelete
        // Re-sorts newest updatedAt first, so restored rows return to their place; for example, an
        // item at 5 goes back between 9 and 3.
        items = if (merged.size > 1) merged.sortedWith(compareByDescending { it.updatedAt }).toMutableList() else merged.toMutableList()
        pendingDelete = emptyList()
        render()
    }

    override fun commitDelete() {
        if (pendingDelete.isEmpty()) return
        // Collapses repeated videoIds so each id is queued once.
        val ids = pendingDelete.map { it.videoId }.distinct()
        pendingDelete = emptyList()
        deleteCommitter.queueDeleteVideoIds(ids)
    }

    override fun loadMore() {
        if (loadingMore || !hasMore) return
        loadingMore = true
        if (currentPage > 0) attachedView?.renderLoadMoreState(LoadingState)
        scope.launch {
            val nextPage = currentPage + 1
            val newItems = repo.getDisplayItems(nextPage, 20, System.currentTimeMillis())
            currentPage = nextPage
            items.addAll(newItems)
            hasMore = newItems.size >= 20
            loadingMore = false
            render()
            attachedView?.renderLoadMoreState(if (items.isNotEmpty() && !hasMore) NoMoreState(2131886921) else HiddenState)
        }
    }

    private fun render() {
        val view = attachedView ?: return
        val visible = items.toList()
        view.render(visible, editMode, selectedIds.toSet(), items.isNotEmpty() && selectedIds.size == items.size)
        view.showEmptyState(items.isEmpty())
    }
}
