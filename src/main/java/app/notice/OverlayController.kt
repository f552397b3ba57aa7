/*
 * Shows at most one notice popup per gate instance: it fetches the notice from the repository,
 * asks the display store whether it should appear, warms Coil's cache with its cover image, and
 * queues a popup action in the task queue as an important notice. The launched flag stops repeat
 * starts and is reset only when the fetch fails, so a failure can be retried. saveDisplayTime
 * records when a notice was shown by writing a timestamp for its displayKey into the notice
 * preferences DataStore.
 */
package app.notice

import android.app.Activity
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.LifecycleCoroutineScope
import app.repository.NoticeRepository
import app.datastore.NoticeDisplayStateStore
import app.datastore.SetShownTimestampLambda
import app.datastore.noticeDisplayDataStore
import app.queue.CarouselSelection
import app.queue.TaskQueue
import app.queue.UpdateType
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.size.Size
import com.pelrarix.bwandroidvideo.core.model.app.NoticePopup
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The notice popup flow as its other callers name it. */
typealias OverlayController = NoticePopupGate

/** 公告弹窗流程入口。 */
class NoticePopupGate @Inject constructor(
    private val repository: NoticeRepository,
    private val displayStore: NoticeDisplayStateStore,
    private val overlayScheduler: TaskQueue,
    private val coverPrefetcher: ApplicationContextHolder,
) {

    /**
     * Set before the fetch starts and cleared only on fetch failure; a null result, a skipped
     * popup or a queued one all leave it true.
     */
    private var launched: Boolean = false

    /** 拉取公告，需要展示时预取封面并交给弹窗调度器；拉取失败时允许重新进入。 */
    fun startPopupFlow(activity: Activity, scope: LifecycleCoroutineScope) {
        if (launched) return
        launched = true
        // The work is tied to the given lifecycle scope, so it is cancelled with that scope.
        scope.launch {
            val result = repository.fetchAll()
            if (result.isFailure) {
                launched = false
                return@launch
            }
            // A successful fetch with no notice ends the flow silently.
            val popup = result.getOrNull() ?: return@launch
            if (!displayStore.shouldShowPopup(popup)) return@launch
            val context = coverPrefetcher.context
            // A null or blank cover URL skips prefetching; runCatching keeps a failing image
            // enqueue from stopping the popup from being queued.
            popup.coverUrl?.takeIf { it.isNotBlank() }?.let { url ->
                runCatching {
                    SingletonImageLoader.get(context)
                        .enqueue(ImageRequest.Builder(context).data(url).size(Size.ORIGINAL).build())
                }
            }
            // The popup is not shown here: the queued action gets the activity, this gate, the
            // scope and the popup, and the task queue decides when it runs.
            overlayScheduler.enqueue(
                CarouselSelection(
                    UpdateType.IMPORTANT_NOTICE,
                    UpdatePopupAction(activity, this@NoticePopupGate, scope, popup, 0),
                ),
            )
        }
    }

    /** 以公告的 displayKey 记录当前展示时间。 */
    suspend fun saveDisplayTime(popup: NoticePopup) {
        val store = displayStore
        val displayKey = popup.displayKey
        // Stored as epoch milliseconds from the wall clock.
        val currentTimeMillis = System.currentTimeMillis()
        // edit suspends until the preference change has been written, so callers resume only after
        // the time is saved.
        store.context.noticeDisplayDataStore.edit(
            SetShownTimestampLambda(store, displayKey, currentTimeMillis, null) as suspend (MutablePreferences) -> Unit,
        )
    }
}
