/*
 * Drives the downloads selection page: onAttach starts coroutines that fill the active items,
 * completed groups and storage byte counts, and every user action changes edit mode or the
 * selection and then calls renderState. renderState rebuilds a whole DownloadPageUiState from
 * those fields each time. The rows are either a single active-downloads summary or, while editing,
 * one row per active item, followed by one row per completed group. Group rows take their
 * unwatched counts from watchMarks, and the summary takes its speed from SpeedTracker. Selection
 * works on item and episode id strings, so selecting a group selects all of its episode ids, and
 * confirmDelete passes a copy of those ids to the repository.
 */
package app.download.page

import app.download.select.DownloadStorageFooterModel
import app.download.select.StorageStatus
import app.download2.DownloadProgress
import app.download.ui2.rows.DownloadRow
import app.repository.DownloadRepository
import app.repository.DownloadStatsRepository
import app.repository.PlaybackHistoryRepository
import app.ui.presenter.BasePresenter
import com.pelrarix.bwandroidvideo.core.model.download.DownloadItem
import com.pelrarix.bwandroidvideo.core.model.download.DownloadState
import com.pelrarix.bwandroidvideo.core.model.download.DownloadVideoGroup
import com.pelrarix.bwandroidvideo.ui.feature.download.DownloadContract
import javax.inject.Inject
import kotlinx.coroutines.launch

class DownloadSelectPresenter @Inject constructor(
    val repository: DownloadRepository,
    val storageRepository: DownloadStatsRepository,
    private val watchRepository: PlaybackHistoryRepository
) : BasePresenter<DownloadContract.View>(), DownloadContract.Presenter {

    /**
     * While true, active downloads render as separately selectable rows instead of one summary,
     * and group rows get isEditing set.
     */
    private var editMode = false
    internal var activeItems: List<DownloadItem> = emptyList()
    internal var completedGroups: List<DownloadVideoGroup> = emptyList()
    internal var usedBytes = 0L
    var storageTotal = 0L

    /**
     * Keyed by video id; a null value means the history lookup found no record for that video.
     */
    private val watchMarks = LinkedHashMap<Long, DownloadProgress?>()
    internal val selection = SelectionState()
    internal val speed = SpeedTracker()

    override fun onAttach() {
        // Each completed-groups emission also sets the used bytes, so the footer follows finished
        // and deleted downloads.
        scope.launch { CollectStatusCoroutine(this@DownloadSelectPresenter).invoke(this) }
        scope.launch { CollectGroupsCoroutine(this@DownloadSelectPresenter).invoke(this) }
        scope.launch {
            // The used bytes are read in their own child coroutine, alongside the free-space read.
            launch {
                // This assignment triggers no render itself, so the footer picks up the value on
                // whichever render follows it.
                usedBytes = storageRepository.getTotalDownloadSize()
            }
            LoadTotalBytesCoroutine(this@DownloadSelectPresenter).invoke(this)
        }
    }

    internal suspend fun loadWatchMarks(groups: List<DownloadVideoGroup>) {
        // Cleared first so videos missing from the new groups keep no stale mark.
        watchMarks.clear()
        for (group in groups) {
            val record = watchRepository.getHistoryItem(group.videoId)
            watchMarks[group.videoId] = record?.let {
                DownloadProgress(
                    it.episodeIndex,
                    it.positionMs,
                    it.durationMs,
                    it.isFinished
                )
            }
        }
    }

    fun renderState() {
        // allSelected is false when there are no ids at all, so an empty page never reports itself
        // as fully selected.
        val allIds = allIds()
        view?.render(
            DownloadPageUiState(
                rows = buildDisplayItems(),
                isEditing = editMode,
                isEmpty = activeItems.isEmpty() && completedGroups.isEmpty(),
                selectedCount = selection.selectedCount,
                allSelected = allIds.isNotEmpty() && selection.selectedIds.containsAll(allIds),
                storage = DownloadStorageFooterModel(StorageStatus.INTERNAL, usedBytes, storageTotal)
            )
        )
    }

    private fun buildDisplayItems(): List<DownloadRow> {
        val items = mutableListOf<DownloadRow>()

        if (editMode) {
            activeItems.forEach { item ->
                items.add(ActiveItem(item, item.id in selection.selectedIds))
            }
        } else if (activeItems.isNotEmpty()) {
            // Prefers the first DOWNLOADING item, e.g. for [PAUSED, DOWNLOADING, DOWNLOADING] the
            // second item; if none is downloading, the first item stands in.
            val representative = activeItems
                .firstOrNull { it.state == DownloadState.DOWNLOADING }
                ?: activeItems.first()
            // Speed text appears only for a downloading representative with a positive speed; a
            // missing or zero speed gives null.
            val speedText = if (representative.state == DownloadState.DOWNLOADING) {
                speed.speeds[representative.id]
                    ?.takeIf { it > 0L }
                    ?.let(SpeedFormatter::format)
            } else {
                null
            }
            // Progress is clamped and truncated: 0.456 gives 45 and 1.3 gives 100.
            items.add(
                ActiveSummary(
                    activeCount = activeItems.size,
                    progressPercent = (representative.progress.coerceIn(0f, 1f) * 100).toInt(),
                    title = representative.videoTitle,
                    episodeName = representative.episodeName,
                    speedText = speedText
                )
            )
        }

        completedGroups.forEach { group ->
            val groupEpisodeIndexes = group.episodes.map { it.episodeIndex }
            val watchMark = watchMarks[group.videoId]
            // Only the last watched episode is known, so at most one episode counts as watched
            val watchedCount = if (watchMark != null &&
                watchMark.episodeIndex in groupEpisodeIndexes &&
                (watchMark.isFinished || watchMark.positionMs > 0L)
            ) 1 else 0
            // Example: episodes 1, 2, 3 with a mark on episode 2 at positionMs 5000 give 3 - 1 = 2
            // unwatched, while a mark on an episode outside the group leaves all 3 unwatched.
            val unwatched = (groupEpisodeIndexes.size - watchedCount)
                .coerceAtLeast(0)

            // selected is true only when the group has episodes and every one of their ids is
            // selected, so a partly selected group renders unselected.
            items.add(
                CompletedGroup(
                    videoId = group.videoId,
                    coverUrl = group.coverUrl,
                    title = group.videoTitle,
                    videoCount = group.episodeCount,
                    unwatchedCount = unwatched,
                    sizeText = BytesFormatter.format(group.totalBytes),
                    isEditing = editMode,
                    selected = group.episodes.map { it.id }.let { ids ->
                        ids.isNotEmpty() && ids.all { it in selection.selectedIds }
                    }
                )
            )
        }

        return items
    }

    override fun onActiveSummaryClick() {
        view?.navigateToDownloading()
    }

    override fun onCompletedGroupClick(videoId: Long, videoTitle: String) {
        view?.navigateToEpisodes(videoId, videoTitle)
    }

    override fun enterEditMode() {
        editMode = true
        selection.clearSelection()
        renderState()
    }

    override fun exitEditMode() {
        editMode = false
        selection.clearSelection()
        renderState()
    }

    override fun toggleSelectActive(id: String) {
        selection.toggleSelection(id)
        renderState()
    }

    override fun toggleSelectGroup(videoId: Long) {
        // An unknown videoId is ignored and nothing is re-rendered.
        val group = completedGroups.find { it.videoId == videoId } ?: return
        val episodeIds = group.episodes.map { it.id }
        // The group toggles as a unit: a fully selected group is cleared, and any other group,
        // including a partly selected one, becomes fully selected. It writes straight into the
        // mutable set that SelectionState exposes.
        if (selection.selectedIds.containsAll(episodeIds)) {
            selection.selectedIds.removeAll(episodeIds.toSet())
        } else {
            selection.selectedIds.addAll(episodeIds)
        }
        renderState()
    }

    override fun toggleSelectAll() {
        val allIds = allIds()
        val allSelected = allIds.isNotEmpty() && selection.selectedIds.containsAll(allIds)
        // With every id selected this clears the selection; otherwise it replaces the selection
        // with all ids.
        selection.selectAll(allIds, !allSelected)
        renderState()
    }

    /**
     * Active item ids and completed episode ids share one set, so an id found in both counts once.
     */
    internal fun allIds(): Set<String> {
        return buildSet {
            activeItems.forEach { add(it.id) }
            completedGroups.forEach { group -> group.episodes.forEach { add(it.id) } }
        }
    }

    override fun requestDelete() {
        // With nothing selected, no confirmation is shown.
        if (selection.selectedCount == 0) return
        view?.showDeleteConfirm(selection.selectedCount)
    }

    override fun confirmDelete() {
        // A copy is needed because the selection is cleared synchronously below while the removal
        // runs in the launched coroutine.
        val selectedSnapshot = selection.selectedIds.toList()
        if (selectedSnapshot.isEmpty()) return
        scope.launch {
            repository.removeAll(selectedSnapshot)
            view?.showDeletedToast()
        }
        // Edit mode ends and the page re-renders at once, without waiting for the removal; the
        // toast shows only after removeAll returns.
        editMode = false
        selection.clearSelection()
        renderState()
    }

}
