/*
 * Drives the in-progress downloads tab: download emissions, the concurrency setting and a
 * free-space lookup each update presenter state from coroutines in scope, and renderState folds
 * that state into one DownloadingUiState for the view. Row taps, edit-mode selection, deletion and
 * the bulk button call the repository or change local state. activeItems, selection and editMode
 * are shared by all these paths, so each change rebuilds the whole UI state rather than patching a
 * single row.
 */
package app.download3

import app.download.page.BytesFormatter
import app.download.page.SelectionState
import app.download.page.SpeedTracker
import app.download.select.DownloadStorageFooterModel
import app.download.select.StorageStatus
import app.repository.DownloadRepository
import app.repository.DownloadStatsRepository
import app.settings.download.DownloadRequestRef
import app.ui.presenter.BasePresenter
import com.pelrarix.bwandroidvideo.core.model.download.DownloadItem
import com.pelrarix.bwandroidvideo.core.model.download.DownloadState
import com.pelrarix.bwandroidvideo.ui.feature.download.active.DownloadingContract
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * “下载中”Tab 的 Presenter。
 *
 * UI 模型在 renderState() 中按当前 activeItems 同步构建。
 */
class DownloadingPresenter @Inject constructor(
    val repo: DownloadRepository,
    private val storageRepo: DownloadStatsRepository,
    val settingsStore: DownloadRequestRef
) : DownloadingContract.Presenter, BasePresenter<DownloadingContract.View>() {

    companion object {
        /**
         * Floor applied to the stored concurrency setting, and the value shown before that setting
         * is read.
         */
        private const val MIN_CONCURRENCY = 1
    }

    /**
     * Holds every item not yet completed (failed ones too, so a tap retries them), and is replaced
     * on each emission of the downloads flow.
     */
    internal var activeItems: List<DownloadItem> = emptyList()
    /**
     * Decides whether a row tap toggles selection or acts on the download, and whether rows show
     * as editable.
     */
    private var editMode = false
    internal val selection = SelectionState()
    internal var totalBytes = 0L
    /**
     * Set by calculateStorageUsage and passed unchanged into the storage footer.
     */
    private var freeBytes = 0L
    /**
     * Holds the floor until observeSettings reads the stored value.
     */
    internal var concurrency: Int = MIN_CONCURRENCY

    // 下载速度跟踪器；在 observeDownloads 的 collect 中采样
    internal val speedTracker = SpeedTracker()

    override fun onAttach() {
        // DownloadListCollector keeps failed rows, drops finished ones and closes the page when
        // nothing is left.
        scope.launch { ObserveDownloadsCoroutine(this@DownloadingPresenter).invoke(this) }
        observeSettings()
        calculateStorageUsage()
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

    override fun toggleSelectAll() {
        val allIds = activeItems.map { it.id }.toSet()
        // With ids {a, b} and both selected, this passes false; otherwise it passes true, which
        // includes the case of an empty list.
        val isAllSelected = allIds.isNotEmpty() && selection.selectedIds.toSet().containsAll(allIds)
        selection.selectAll(allIds, !isAllSelected)
        renderState()
    }

    override fun onRowClick(id: String) {
        if (editMode) {
            // 编辑模式：toggle 选中
            selection.toggleSelection(id)
            renderState()
            return
        }
        // 非编辑模式：根据状态执行对应动作
        val item = activeItems.find { it.id == id } ?: return
        when (item.state) {
            // No renderState here; the row's new state comes from the next downloads emission.
            DownloadState.DOWNLOADING, DownloadState.WAITING -> {
                // 暂停/取消：调用 engine 取消
                scope.launch {
                    repo.engine.cancelDownload(id)
                }
            }
            DownloadState.PAUSED, DownloadState.FAILED -> {
                // 开始/重试
                scope.launch {
                    repo.retry(id)
                }
            }
            DownloadState.COMPLETED -> {
                // 完成项点击无动作
            }
        }
    }

    override fun requestDelete() {
        val selectedCount = selection.selectedIds.size
        // No confirmation dialog is shown when nothing is selected.
        if (selectedCount == 0) return
        view?.showDeleteConfirm(selectedCount)
    }

    override fun confirmDelete() {
        // The ids are copied before the launch because exitEditMode below clears the selection
        // synchronously, before the coroutine reads it. The set pass also drops duplicate ids.
        val selectedIds = selection.selectedIds.toSet().toList()
        if (selectedIds.isEmpty()) return

        scope.launch {
            // 删除选中任务
            selectedIds.forEach { id ->
                repo.removeAll(listOf(id))
            }
        }
        // 退出编辑模式
        exitEditMode()
    }

    override fun onBulkActionClick() {
        // 根据当前状态判断主体动作
        val hasActiveOrWaiting = activeItems.any { 
            it.state == DownloadState.DOWNLOADING || it.state == DownloadState.WAITING 
        }
        // This uses the same rule renderState uses for the button. Any DOWNLOADING or WAITING item
        // means PAUSE_ALL, so one PAUSED item plus one WAITING item still pauses. Otherwise the
        // button runs START_ALL, which retries failed items.
        val action = if (hasActiveOrWaiting) {
            BulkAction.PAUSE_ALL
        } else {
            BulkAction.START_ALL
        }

        scope.launch {
            when (action) {
                BulkAction.PAUSE_ALL -> repo.pauseAll()
                BulkAction.START_ALL -> repo.retryFailed()
            }
        }
    }

    override fun onConcurrentCountClick() {
        view?.openConcurrentCountSetting()
    }

    /**
     * 订阅 downloads 流；collect 块内执行速度采样与 renderState。
     */
    private fun observeDownloads() {
        scope.launch {
            repo.observeDownloads().collect { allItems ->
                speedTracker.updateSpeeds(allItems)

                // UI 只展示当前进行中的任务（WAITING/DOWNLOADING/PAUSED）
                activeItems = allItems.filter {
                    // Speeds are sampled from the full list before filtering, then only WAITING,
                    // DOWNLOADING and PAUSED items are kept for display.
                    it.state == DownloadState.WAITING ||
                    it.state == DownloadState.DOWNLOADING ||
                    it.state == DownloadState.PAUSED
                }
                renderState()
            }
        }
    }

    private fun observeSettings() {
        scope.launch {
            // Only the first stored value is read, so later changes to the setting are not seen
            // here. A stored 0 becomes 1.
            concurrency = (settingsStore.concurrentDownloads.first()).coerceAtLeast(MIN_CONCURRENCY)
            // The count is sent straight to the view, so it shows even when renderState skips an
            // empty list.
            view?.renderConcurrentCount(concurrency)
        }
    }

    private fun calculateStorageUsage() {
        scope.launch {
            freeBytes = storageRepo.getFreeSpace()
            // This re-renders so the footer picks up the new free space. Nothing is shown if no
            // items are loaded yet.
            renderState()
        }
    }

    /**
     * Rebuilds the whole UI state from activeItems, selection, editMode, concurrency and the
     * storage fields. Returning on an empty list leaves the view showing its previous state.
     */
    internal fun renderState() {
        // 空数据不渲染
        if (activeItems.isEmpty()) return

        // 所有任务 ID
        val allIds = activeItems.map { it.id }.toSet()

        // 映射每一行数据
        val rows = activeItems.map { item ->
            val progress = (item.progress.coerceIn(0f, 1f) * 100).toInt()
            val status = when (item.state) {
                DownloadState.DOWNLOADING -> {
                    // A missing or zero speed sample gives a null speed text, so no speed is shown
                    // for that row.
                    val speedBps = speedTracker.speeds[item.id] ?: 0L
                    val speedText = if (speedBps > 0) BytesFormatter.format(speedBps) else null
                    DownloadingStatus(speedText = speedText)
                }
                DownloadState.WAITING -> WaitingStatus
                DownloadState.PAUSED -> PausedStatus
                DownloadState.FAILED -> CompletedStatus
                DownloadState.COMPLETED -> CompletedStatus
            }

            // progressPercent truncates the clamped fraction: 0.456 gives 45, 1.3 gives 100 and
            // -0.2 gives 0. A row is marked selected only while edit mode is on.
            DownloadingRow(
                id = item.id,
                coverUrl = item.coverUrl,
                videoTitle = item.videoTitle,
                episodeName = item.episodeName,
                sizeText = item.fileSizeText,
                progressPercent = progress,
                status = status,
                isEditing = editMode,
                selected = editMode && selection.selectedIds.contains(item.id)
            )
        }

        // 判断主按钮动作
        val hasActiveOrWaiting = activeItems.any { 
            it.state == DownloadState.DOWNLOADING || it.state == DownloadState.WAITING 
        }
        val bulkAction = if (hasActiveOrWaiting) {
            BulkAction.PAUSE_ALL
        } else {
            BulkAction.START_ALL
        }

        // The all-selected flag only checks that every listed id is selected, so extra selected
        // ids whose rows have left the list do not clear it.
        val uiState = DownloadingUiState(
            ArrayList(rows),
            bulkAction,
            concurrency,
            editMode,
            selection.selectedIds.size,
            selection.selectedIds.toSet().containsAll(allIds),
            DownloadStorageFooterModel(
                StorageStatus.INTERNAL,
                totalBytes,
                freeBytes
            )
        )
        // Nothing is rendered when no view is attached.
        view?.render(uiState)
    }
}
