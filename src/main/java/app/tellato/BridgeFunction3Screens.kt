package app.tellato

import app.danmaku.DanmakuController
import app.danmaku.DanmakuLoadTask
import app.paging.PageLoader
import app.player.kernel.PlayerKernelType as PlayerUi
import app.playback.error.Attempt
import app.playback.error.TrackerEvent
import app.playback.report.PlaybackErrorInfo
import com.pelrarix.bwandroidvideo.core.model.playerror.PlaybackErrorRecord
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The kinds of [BridgeFunction3]'s R8 merge whose receivers the rebuilt classes give another shape:
 * a danmaku page load by key and page (DanmakuOverlay runs DanmakuLoadTask itself), the video
 * detail page's error record and a page loader. Kinds 1 and 3 on are suspend calls; kind 2 is
 * synchronous and returns Unit.
 */
class BridgeFunction3Screens(
    private val kind: Int,
    private val receiver: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        return when (kind) {
            1 -> {
                val key = p0 as String
                val page = (p1 as Number).toInt()
                val continuation = p2 as Continuation<Any?>
                val controller = receiver as DanmakuController
                // The page is loaded on Dispatchers.IO and the caller resumes with its result.
                val call: suspend () -> Any? = {
                    withContext(Dispatchers.IO) { DanmakuLoadTask(this, controller, key.toInt(), page, false, controller.generation).run() }
                }
                call.startCoroutineUninterceptedOrReturn(continuation)
            }
            2 -> {
                val playbackErrorInfo = p0 as PlaybackErrorInfo
                val playerUi = p1 as PlayerUi
                val tag = p2 as String
                val videoDetailActivity = receiver as VideoDetailActivity
                val errorLog = videoDetailActivity.playStatsReporter
                val record: PlaybackErrorRecord = videoDetailActivity.buildPlaybackErrorRecord(playerUi, tag)
                val format = playbackErrorInfo.videoFormat
                val updatedRecord = record.copy(
                    code = playbackErrorInfo.code,
                    extra = playbackErrorInfo.extra,
                    videoFormat = format,
                )
                // Recording is launched on the log's own scope and is not awaited. It also runs
                // for a rebuild, which is only left out of the attempts.
                errorLog.scope.launch { errorLog.addRecord(updatedRecord) }
                val reporter = videoDetailActivity.errorReporter
                // A rebuild is not reported as a failed attempt.
                if (tag != "rebuild") {
                    val kernelName = playerUi.id
                    val code = playbackErrorInfo.code
                    val message = "kernel=" + kernelName + " code=" + code + " extra=" + playbackErrorInfo.extra + " fmt=" + format
                    val tracker = reporter.session
                    // prepare() runs before the attempt and last code or message are written to
                    // the tracker.
                    tracker.prepare()
                    tracker.attempts.add(Attempt(kernelName, code))
                    tracker.lastCode = code
                    tracker.lastMessage = message
                    // ERROR_SHOWN is emitted only for "show_error" and only when a listener is
                    // set.
                    if (tag == "show_error" && tracker.listener != null) {
                        tracker.emit(TrackerEvent.ERROR_SHOWN, "")
                    }
                }
                Unit
            }
            else -> {
                // Every kind other than 0, 1 and 2 lands here.
                val first = (p0 as Number).toInt()
                val second = (p1 as Number).toInt()
                val continuation = p2 as Continuation<Any?>
                val loader = receiver as PageLoader
                val call: suspend () -> Any? = { loader.load(first, second) }
                call.startCoroutineUninterceptedOrReturn(continuation)
            }
        }
    }
}
