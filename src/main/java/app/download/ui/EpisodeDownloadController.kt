/*
 * Drives the episode download picker for one video: attach must supply the activity, player,
 * overlay holder and coroutine scope before anything else runs. enqueueEpisode stores the video's
 * id, title and cover, loads its play sources and opens the picker. While the picker is open, one
 * collector turns each download-list emission into per-episode states for the selected source.
 * Picker buttons call startDownload, which resolves episodes and saves them to the download
 * repository, so the collector then shows them as queued. Closing the picker through onDelete
 * re-enables gestures, cancels the collector and clears promptDialog.
 */
package app.download.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import p5.Episode
import p5.EpisodePickerDialog
import p5.EpisodeState as ItemState
import p5.PlayerDownloadUiModel
import app.download.select.DownloadResolver
import app.player.PlayerController
import app.repository.DownloadRepository
import app.repository.DownloadStatsRepository
import app.repository.PageRepository
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.download.DownloadItem
import com.pelrarix.bwandroidvideo.core.model.download.DownloadState
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import videodetail.DialogHolder

/**
 * 下载提示浮层控制器：选集下载入队并更新提示浮层。
 */
class EpisodeDownloadController @Inject constructor(
    internal val videoDetailRepo: PageRepository,
    val downloadRepo: DownloadRepository,
    private val storageRepo: DownloadStatsRepository,
    internal val enqueuePreparer: DownloadResolver
) {
    /**
     * The four lateinit fields are set only by attach, so calling any other method first throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var activity: FragmentActivity
    internal lateinit var host: PlayerController
    internal lateinit var overlay: DialogHolder
    internal lateinit var scope: LifecycleCoroutineScope

    internal var videoTitle: String = ""
    internal var coverUrl: String = ""
    /**
     * Combined with selectedSourceIndex and an episode index through DownloadItem.makeId to match
     * download items to episodes.
     */
    var videoId: Long = 0L
    internal var playSources: List<PlaySourceModel> = emptyList()
    /**
     * An index outside playSources makes getOrNull return null, so the picker shows an empty model
     * and startDownload does nothing.
     */
    internal var selectedSourceIndex: Int = 0
    /**
     * Holds the single download-list collector; it is cancelled before a new one is launched and
     * when the picker is deleted.
     */
    internal var downloadJob: Job? = null
    /**
     * Its identity is compared after each background rebuild, so a closed or replaced picker never
     * receives a late update.
     */
    internal var promptDialog: EpisodePickerDialog? = null
    internal var busy: Boolean = false

    /** True while the episode picker is open. */
    fun isActive(): Boolean = promptDialog != null

    /** Closes the episode picker (the page is leaving its video) and stops its queue collector. */
    fun reset() {
        // Calling onDelete as well clears the controller's state, so isActive turns false and the
        // collector stops.
        promptDialog?.let { it.dismiss(); it.onDelete() }
    }

    fun attach(
        activity: FragmentActivity,
        host: PlayerController,
        overlay: DialogHolder,
        scope: LifecycleCoroutineScope
    ) {
        this.activity = activity
        this.host = host
        this.overlay = overlay
        this.scope = scope
    }

    suspend fun showEnqueueOverlay() {
        val context = activity
        // The free-space byte count is formatted into the picker's first hint text.
        val previousDownloadSize = storageRepo.getFreeSpace()
        val previousSizeText = DownloadItem.formatBytes(previousDownloadSize)
        val initialHint = context.getString(
            R.string.episode_picker_download_clear_hint,
            previousSizeText
        )
        // Gestures stay off until the picker's onDelete callback turns them back on.
        host.setGesturesEnabled(false)
        // Starts from an empty task list, so every episode shows IDLE until the first emission.
        // onDownload passes every index of the selected source; with three episodes, that is [0,
        // 1, 2].
        val dialog = EpisodePickerDialog(
            activity = activity,
            model = buildSelectionState(emptyList()),
            title = initialHint,
            onDelete = {
                host.setGesturesEnabled(true)
                downloadJob?.cancel()
                downloadJob = null
                promptDialog = null
            },
            onDownload = {
                val source = playSources.getOrNull(selectedSourceIndex)
                if (source != null) startDownload(source.episodes.indices.toList())
            },
            onConfirm = { indices -> startDownload(indices) },
            onPlay = { indices -> startDownload(indices) }
        )
        promptDialog = dialog
        overlay.showDialog(dialog)
        downloadJob?.cancel()
        downloadJob = scope.launch {
            downloadRepo.observeDownloads().collect {
                // Skips emissions that arrive after the picker has closed.
                val current = promptDialog ?: return@collect
                val nextState = withContext(Dispatchers.Default) {
                    buildSelectionState(it)
                }
                // The picker may close or be replaced while the model is built on
                // Dispatchers.Default, so the update is dropped unless it is the same instance.
                if (promptDialog !== current) return@collect
                current.updateState(nextState)
            }
        }
    }

    internal fun buildSelectionState(tasks: List<DownloadItem>): PlayerDownloadUiModel {
        val source = playSources.getOrNull(selectedSourceIndex) ?: return PlayerDownloadUiModel(
            sourceName = "",
            episodes = emptyList()
        )
        // If two tasks share an id, associate keeps the later one's state.
        val stateMap = tasks.associate { it.id to it.state }
        val episodes = source.episodes.mapIndexed { index, episode ->
            val state = when (stateMap[DownloadItem.makeId(videoId, selectedSourceIndex, index)]) {
                null -> ItemState.IDLE
                DownloadState.COMPLETED -> ItemState.COMPLETED
                else -> ItemState.QUEUED
            }
            Episode(
                name = episode.name,
                state = state
            )
        }

        return PlayerDownloadUiModel(
            sourceName = source.name,
            episodes = episodes
        )
    }

    fun startDownload(episodeIndices: List<Int>) {
        val source = playSources.getOrNull(selectedSourceIndex) ?: return
        // On API 33 and above, the notification permission is requested, but the enqueue below
        // runs without waiting for the answer.
        if (Build.VERSION.SDK_INT >= 33) {
            val hasPermission = ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
            if (!hasPermission) {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    3330
                )
            }
        }
        scope.launch {
            val result = enqueuePreparer.enqueueAll(
                videoId = videoId,
                seriesTitle = videoTitle,
                coverUrl = coverUrl,
                source = source,
                sourceIndex = selectedSourceIndex,
                episodeIndices = episodeIndices
            )
            // mapCatching means a failing saveAll reaches onFailure just as a failed resolve does;
            // the hint appears only if the picker is still open.
            result.mapCatching {
                downloadRepo.saveAll(it)
            }.onFailure {
                promptDialog?.setCleanupHint(R.string.resolve_download_failed)
            }
        }
    }

    fun enqueueEpisode(
        videoId: Long,
        videoTitle: String,
        coverUrl: String,
        episodeIndex: Int
    ) {
        scope.launch {
            // The fields change only when this coroutine runs. If loading the detail fails,
            // playSources becomes empty and the picker opens with no episodes.
            this@EpisodeDownloadController.videoId = videoId
            this@EpisodeDownloadController.videoTitle = videoTitle
            this@EpisodeDownloadController.coverUrl = coverUrl
            playSources = videoDetailRepo.loadVideoDetail(videoId).getOrNull()?.playSources.orEmpty()
            showEnqueueOverlay()
        }
    }
}
