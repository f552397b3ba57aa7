/*
 * ActionTask is one zero-argument function object that runs one of fourteen actions, chosen by
 * kind: values 0 to 12, plus a fallback for every other value. Each action casts the untyped
 * receiver, arg1 and arg2 to the types it expects. Most actions call into a player, a preloader, a
 * share panel or a queue directly, while kinds 2, 3, 7 and 8 launch coroutines on a
 * LifecycleCoroutineScope. Passing the wrong kind or wrong argument types fails with a
 * ClassCastException when invoke runs, not when the task is built.
 */
package app.dispatch

import app.ads.AdListenerHub
import app.about.saveDismissRoutine
import app.about.UpdateChecker
import panelmotion.PanelMotion
import app.danmaku.HandshakeResult
import app.notice.DisplayTimeSaveCoroutine
import app.notice.OverlayController
import app.overscroll.PullRefreshController
import app.overscroll.ThumbPositioner
import app.playback.report.PlaybackErrorInfo
import app.playback.report.PlaybackEventReporter
import app.player.PlayerEpisode
import app.player3.MediaPipeline
import app.player3.PlaybackSession
import app.player.kernel.SpeedRange
import app.queue.CarouselSelection
import app.queue.TaskQueue
import app.sharepost.SharePosterController
import app.sharepost.ShareSidePanelDialog
import com.att.player.ATTPreloader
import com.pelrarix.bwandroidvideo.core.model.about.AppUpdateInfo
import com.pelrarix.bwandroidvideo.core.model.app.NoticePopup
import com.pelrarix.bwandroidvideo.core.model.share.SharePosterContent
import com.pelrarix.bwandroidvideo.ui.feature.download.player.OfflinePlayerActivity
import master.flame.danmaku.danmaku.model.BaseDanmaku
import media.hls.CallHandle
import media.hls.ResponseHead
import media.hls.StreamStatus
import preloader.PreloadJob
import preloader.PreloadJobTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import java.io.IOException
import ui.report.ShowReportDialogCoroutine
import ui.report.ToggleLikeCoroutine
import videodetail.PlayerEventHandler
import androidx.lifecycle.LifecycleCoroutineScope

class ActionTask(
    val kind: Int,
    private val receiver: Any?,
    private val arg1: Any?,
    private val arg2: Any?
) : () -> Any? {

    // 字符串参数在前的重载:字符串作为 arg1
    constructor(kind: Int, arg1: String, receiver: Any?, arg2: Any?) : this(kind, receiver, arg1, arg2)

    /**
     * Every branch returns Unit except kind 5, which returns the dialog it builds, so callers of
     * invoke get that panel back only for that kind.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            with(receiver as OfflinePlayerActivity) {
                val path = arg1 as String
                val title = arg2 as String
                host.playEpisodes(0, 0L, listOf(PlayerEpisode("file://$path", title)))
            }
            Unit
        }
        1 -> {
            with(receiver as PlaybackEventReporter) {
                val event = arg2 as PlaybackErrorInfo
                val range = arg1 as SpeedRange
                // filter returns an untyped value that is cast to Boolean; the first error code is
                // recorded and onAccepted runs only when the range is accepted.
                if (filter(range) as Boolean) {
                    firstErrorCode = event.code
                    onAccepted(range)
                }
            }
            Unit
        }
        2 -> {
            val scope = receiver as LifecycleCoroutineScope
            val controller = arg1 as OverlayController
            val popup = arg2 as NoticePopup
            scope.launch(block = DisplayTimeSaveCoroutine(controller, popup))
            Unit
        }
        3 -> {
            val info = receiver as AppUpdateInfo
            val scope = arg1 as LifecycleCoroutineScope
            val checker = arg2 as UpdateChecker
            val version = info.versionName
            // A missing version or a blank one such as "  " launches nothing, so no dismissal is
            // saved for it.
            if (version != null) {
                if (!version.isBlank()) {
                    scope.launch { saveDismissRoutine(checker, version) }
                }
            }
            Unit
        }
        4 -> {
            // The thumb goes back to offset 0, and then both optional callbacks run; a null
            // callback is skipped through the safe call.
            with(receiver as AdListenerHub) {
                (owner as ThumbPositioner).setThumbOffset(payload as PullRefreshController, 0f)
                (arg1 as ((Float) -> Unit)?)?.invoke(0f)
                (arg2 as (() -> Unit)?)?.invoke()
            }
            Unit
        }
        5 -> {
            // The controller is passed twice, once as the source of the activity and once as an
            // argument of its own.
            ShareSidePanelDialog(
                (receiver as SharePosterController).activity,
                arg1 as SharePosterContent,
                receiver,
                arg2 as PanelMotion
            )
        }
        6 -> {
            with(receiver as Ref.BooleanRef) {
                val queue = arg1 as TaskQueue
                val owned = arg2 as CarouselSelection
                // The shared BooleanRef makes this run only once: the first call sets it, and
                // later calls do nothing.
                if (!element) {
                    element = true
                    // The identity check advances the queue only if this selection is still
                    // current, so a stale task cannot clear a newer one.
                    if (queue.current === owned) {
                        queue.current = null
                        queue.startNext()
                    }
                }
            }
            Unit
        }
        7 -> {
            val vm = receiver as PlayerEventHandler
            val span = arg1 as BaseDanmaku
            // The vm scope is cast to LifecycleCoroutineScope, so the launched work is tied to
            // that lifecycle.
            val effect = arg2 as HandshakeResult
            (vm.scope as LifecycleCoroutineScope).launch {
                ToggleLikeCoroutine(vm, span, effect).invoke()
            }
            Unit
        }
        8 -> {
            val vm = receiver as PlayerEventHandler
            val effect = arg2 as HandshakeResult
            val tag = arg1 as String
            (vm.scope as LifecycleCoroutineScope).launch {
                ShowReportDialogCoroutine(vm, effect, tag).invoke()
            }
            Unit
        }
        9 -> {
            val action = arg1 as () -> Unit
            val actions = receiver as MutableList<Any?>
            // The action is removed before it runs, so it leaves the list even if it throws, and
            // runCatching discards any such exception.
            actions.remove(action)
            runCatching { action() }
            Unit
        }
        10 -> {
            with(receiver as PreloadJob) {
                val taskId = arg1 as String
                val preloader = arg2 as ATTPreloader
                // The job is marked cancelled before its output, transfer and task are torn down.
                // The finish callback gets the task id, and a follow-up task of kind 1 is posted
                // last.
                cancelled = true
                segmentLoader?.resetOutput()
                activeTransfer?.let {
                    it.finish(StreamStatus.FINISHED)
                    preloader.registry.unregister(it)
                }
                activeTransfer = null
                activeTask?.cancel()
                activeTask = null
                preloader.onJobFinished?.invoke(taskId)
                taskQueue.post(PreloadJobTask(this, 1))
            }
            Unit
        }
        11 -> {
            val onHead = receiver as (ResponseHead) -> Boolean
            val head = arg1 as ResponseHead
            val registerCall = arg2 as () -> CallHandle?
            if (!onHead(head)) registerCall()?.cancel()
            Unit
        }
        12 -> {
            @Suppress("UNCHECKED_CAST")
            // A call's normal end posts a null error (FailureNotifier.notifyFailure(null)), and a
            // call that failed before its head a null hop list.
            val callback = receiver as (IOException?, ArrayList<Any?>?) -> Unit
            val urls = arg2 as ArrayList<Any?>?
            callback(arg1 as IOException?, urls)
            Unit
        }
        else -> {
            with(receiver as PlaybackSession) {
                val pipe = arg1 as MediaPipeline
                val block = arg2 as () -> Unit
                // The block is dropped if the pipeline is no longer this session's decode session,
                // compared by identity, or if the session has stopped.
                if (decodeSession === pipe && !stopped) block()
            }
            Unit
        }
    }
}
