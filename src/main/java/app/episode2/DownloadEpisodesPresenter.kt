/*
 * Keeps the download-episodes screen state for one video and turns it into a single render state
 * for the view. load stores the video id, and onAttach then starts two coroutines: one collects
 * the download list filtered to this video, re-reading total download size and playback history on
 * each emission, and the other reads free space once. Edit and selection actions change the edit
 * flag or the selection and then call publishState, which rebuilds every row from scratch. Episode
 * clicks act according to download state: they cancel, retry or open the offline player.
 */
package app.episode2


import app.download.select.DownloadStorageFooterModel
import app.download.select.StorageStatus
import app.download2.DownloadProgress
import app.repository.DownloadRepository
import app.repository.DownloadStatsRepository
import app.repository.PlaybackHistoryRepository
import app.download.page.SelectionState
import app.ui.presenter.BasePresenter
import app.util3.AppUtils as CoreAppUtils
import com.pelrarix.bwandroidvideo.core.model.download.DownloadItem
import com.pelrarix.bwandroidvideo.core.model.download.DownloadState
import com.pelrarix.bwandroidvideo.ui.feature.download.episodes.DownloadEpisodesContract
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * MVP Presenter for Download Episodes.
 */
class DownloadEpisodesPresenter @Inject constructor(
    private val repository: DownloadRepository,
    private val storageRepository: DownloadStatsRepository,
    private val watchRepository: PlaybackHistoryRepository
) : BasePresenter<DownloadEpisodesContract.View>(), DownloadEpisodesContract.Presenter {

    // --- Episode data and active download progress ---

    /** Video ID */
    private var videoId = 0L

    /**
     * Latest download progress.
     */
    private var downloadProgress: DownloadProgress? = null

    /**
     * Whether in edit mode
     */
    private var editing = false

    /**
     * Storage information
     */
    private var storageUsed: Long = 0
    /**
     * Holds the value from getFreeSpace and stays 0 until the second coroutine in onAttach
     * completes; it is the footer's third argument.
     */
    private var storageTotal: Long = 0


    // --- List data ---

    private var items: List<DownloadItem> = emptyList()

    /**
     * Selection management
     */
    private val selection = SelectionState()

    override fun onAttach() {
        // load must run before onAttach; with the default id 0 nothing is observed.
        if (videoId == 0L) return
        scope.launch {
            repository.observeDownloads().collect { all ->
                items = all.filter { it.videoId == videoId }
                // Size and history are re-read on each download-list emission, so the footer and
                // progress follow download changes.
                storageUsed = storageRepository.getTotalDownloadSize()
                downloadProgress = watchRepository.getHistoryItem(videoId)?.let {
                    DownloadProgress(it.episodeIndex, it.positionMs, it.durationMs, it.isFinished)
                }
                // Drop selections whose items are gone.
                selection.selectedIds.retainAll(items.mapTo(LinkedHashSet()) { it.id })
                publishState()
            }
        }
        scope.launch {
            // Load storage stats
            storageTotal = storageRepository.getFreeSpace()
            publishState()
        }

    }

    /**
     * Rebuild View render state.
     * Does nothing if no View is attached.
     */
    fun publishState() {
        // Ids of all listed items. allSelected is true only when this set is non-empty and every
        // id is selected, so an empty list never reads as all selected.
        val targetContainer = LinkedHashSet<String>().apply {
            items.forEach { cachedVideo ->
                add(cachedVideo.id)
            }
        }
        val view = attachedView ?: return
        val buffer = ArrayList<DownloadRow>()

        // Append the "more entry" row at the top outside edit mode.
        if (!editing) {
            // The more entry is left out while editing, so in edit mode every row is an episode.
            buffer.add(MoreEntryRow)
        }

        // Map each episode to a display row, including latest download state and selection state.
        items.forEach { item ->
            val currentProgress = downloadProgress
            // Only the episode whose index matches the history entry gets a value; all others get
            // null. The percent is positionMs over durationMs, e.g. 30000 of 120000 ms gives 25,
            // clamped to 0..100.
            val progress: Int? = currentProgress?.takeIf { it.episodeIndex == item.episodeIndex }?.let {
                // If download is completed, return 100; otherwise compute percentage from downloaded bytes.
                if (currentProgress.isFinished) {
                    100
                } else {
                    val total = currentProgress.durationMs
                    // A non-positive duration yields 0 instead of dividing by zero.
                    if (total <= 0) {
                        0
                    } else {
                        (currentProgress.positionMs * 100 / total).toInt().coerceIn(0, 100)
                    }
                }
            }
            val totalBytes = item.totalBytes.let {
                // An unknown or zero size becomes an empty string, which the adapter reads as
                // showing the source name alone.
                if (it > 0) CoreAppUtils.formatFileSize(it) else ""
            }
            val selected = selection.selectedIds.contains(item.id)
            val row = EpisodeRow(item,progress,  totalBytes, editing, selected)
            buffer.add(row)
        }
        val rows: List<DownloadRow> = buffer
        // Assemble final UI state and send once to View.
        val state = DownloadEpisodesPageUiState(
            rows = rows,
            isEditing = editing,
            isEmpty = items.isEmpty(),
            selectedCount = selection.selectedIds.size,
            allSelected = targetContainer.isNotEmpty() &&
                    selection.selectedIds.toSet().containsAll(targetContainer),
            storage = DownloadStorageFooterModel(StorageStatus.INTERNAL, storageUsed, storageTotal),
        )
        view.render(state)
    }

    // ========== Data Loading ==========

    override fun load(id: Long) {
        // Only stores the id; loading starts in onAttach, so this must be called first.
        videoId = id
    }

    // ========== User Actions ==========

    override fun onEpisodeClick(id: String) {
        val item = items.firstOrNull { it.id == id } ?: return
        scope.launch {
            // WAITING and DOWNLOADING both cancel, FAILED and PAUSED retry, and COMPLETED opens
            // the player only when a file path is known.
            when (item.state) {
                DownloadState.WAITING -> repository.engine.cancelDownload(id)
                DownloadState.FAILED, DownloadState.PAUSED -> repository.retry(id)
                DownloadState.COMPLETED -> {
                    val filePath = repository.getCompletedPath(id)
                    if (filePath == null) {
                        attachedView?.showOfflineFileMissingToast()
                        return@launch
                    }
                    // e.g. video title Show and episode Ep 1 give "Show · Ep 1".
                    val title = "${item.videoTitle} · ${item.episodeName}"
                    attachedView?.openOfflinePlayer(id, filePath, title)
                }
                DownloadState.DOWNLOADING -> {
                    repository.engine.cancelDownload(id)
                }
            }
        }
    }

    // ========== Navigation Actions ==========

    override fun onMoreEntryClick() {
        // Title, cover and source index come from the first item; with no items the click does
        // nothing.
        val item = items.firstOrNull() ?: return
        val videoTitle = item.videoTitle
        val coverUrl = item.coverUrl
        val targetSourceIndex = item.sourceIndex
        attachedView?.openDownloadMore(videoId, videoTitle, coverUrl, targetSourceIndex)
    }

    // ========== Batch Operations ==========


    override fun enterEditMode() {
        editing = true
        // Selection is cleared both on entering and on leaving edit mode, so no choice carries
        // over between edit sessions.
        selection.clearSelection()
        publishState()
    }
    override fun exitEditMode() {
        editing = false
        selection.clearSelection()
        publishState()
    }

    override fun requestDelete() {
        // With nothing selected no dialog is shown; the actual removal happens in confirmDelete.
        if (selection.selectedIds.size == 0) return

        // Show confirmation dialog; pass selected count for dialog prompt
        attachedView?.showDeleteConfirm(selection.selectedIds.size)
    }

    /**
     * Execute batch delete.
     */
    override fun confirmDelete() {
        // Batch delete all items in current selection set. Here selection contains item id.

        val ids = selection.selectedIds.toSet().toList()
        // The ids are copied before launching, so clearing the selection below does not change the
        // list being removed.
        if (ids.isEmpty()) return
        scope.launch {
            repository.removeAll(ids)
            attachedView?.showDeletedToast()
        }
        // Leave edit mode and clear the selection.
        editing = false
        selection.clearSelection()
        // items is not changed here, so deleted rows stay on screen until the download observer
        // delivers a new list.
        publishState()
    }

    /**
     * Toggle selection state of one episode by id.
     */
    override fun toggleSelect(id: String) {
        selection.toggleSelection(id)
        // Selection changes also update selectedCount and allSelected through the rebuilt state.
        publishState()
    }

    override fun toggleSelectAll() {
        val seasonIds = LinkedHashSet<String>().apply {
            items.forEach { cachedVideo ->
                add(cachedVideo.id)
            }
        }
        // Selects all unless every id is already selected: with 3 items and 2 selected it selects
        // all, and with all 3 selected it clears them. An empty list passes true with an empty
        // set.
        val selectAll = seasonIds.isEmpty() || !selection.selectedIds.toSet().containsAll(seasonIds)
        selection.selectAll(seasonIds, selectAll)
        publishState()
    }
}
