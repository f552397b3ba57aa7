/*
 * Drives an HLS playback session whose work runs on the player's task queue. prepare blocks until
 * a posted race task reports a playlist or an error, and only a non-empty playlist is stored. seek
 * needs that playlist: it maps the target time to a segment, posts a prerender for it, and returns
 * a binder over a fresh segment stream plus the segment start times. Speed, mute and suspend
 * changes are posted as actions, and stop and release deal with pending output before posting
 * their own actions.
 */
package app.player3

import ads2.DeferredAction
import android.util.Log
import media.hls.RaceAction
import app.tellato.PrerenderAction
import app.tellato.detail2.FetchScriptAction
import app.velriro.SettingsBinder
import com.att.player.ATTErrorCode
import com.att.player.ATTPlayerError
import com.att.player.ATTStage
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import media.hls.DispatchAction
import media.hls.FetchResult
import media.hls.HlsSegmentSession
import media.hls.MediaPlaylist
import media.hls.PlayerErrorResult
import media.hls.PlaylistResult
import media.hls.RaceOutcome
import media.hls.SegmentBuffer
import media.hls.StateChangeAction
import media.hls.TaskLoader
import player.decoder.SegmentDemuxSource

internal class PlaylistSession(
    private val player: HlsSegmentSession,
    private val dispatcher: TaskLoader,
    private val config: FetchResult?,
    private val timeoutMicros: Long,
) : PlayerSession {

    /**
     * The stage stays PLAYLIST until prepare stores a playlist; position is the playlist's total
     * duration in microseconds, e.g. 12.5 s gives 12500000.
     */
    override val stage: ATTStage get() = if (playlist == null) ATTStage.PLAYLIST else ATTStage.OPEN
    override val position: Long? get() = playlist?.let { Math.round(it.totalDurationSec * 1e6) }

    @Volatile
    var playlist: MediaPlaylist? = null

    override fun prepare(): ATTPlayerError? {
        val latch = CountDownLatch(1)
        val outcome = Ref.ObjectRef<RaceOutcome>()
        // 任务未回写结果时按已取消处理
        outcome.element = PlayerErrorResult(ATTPlayerError(ATTErrorCode.CANCELLED, "已取消", ATTStage.PLAYLIST))
        // The timeout is passed to the task in seconds. The callback writes the outcome before
        // releasing the latch, so the read after await sees it.
        player.taskQueue.post(
            RaceAction(
                player,
                timeoutMicros / 1e6,
                config,
                { out: Any ->
                    outcome.element = out as RaceOutcome
                    latch.countDown()
                },
                1,
            )
        )
        // Blocks the calling thread, with no timeout, until the task calls back.
        latch.await()
        val outcomeNow = outcome.element
        return when (outcomeNow) {
            is PlaylistResult -> {
                val p = outcomeNow.playlist
                if (p.segments.isEmpty()) {
                    ATTPlayerError(ATTErrorCode.PLAYLIST, "播放列表没有分片", ATTStage.PLAYLIST)
                } else {
                    // A playlist without an end tag is still accepted and only logged.
                    if (!p.endList) {
                        ProbeLog.log(Log.WARN, "playlist_no_endlist", "segments" to p.segments.size)
                    }
                    playlist = p
                    null
                }
            }
            is PlayerErrorResult -> outcomeNow.error
            // RaceOutcome has only these two subclasses (they are Java, so it cannot be sealed).
            else -> throw IllegalStateException("race outcome $outcomeNow")
        }
    }

    override fun seek(usec: Long): SettingsBinder {
        val stream = SegmentBuffer()
        val pl = playlist
        // Without a prepared playlist the stream fails at once, and the binder carries no branch
        // points.
        if (pl == null) {
            stream.fail(ATTPlayerError(ATTErrorCode.PLAYLIST, "播放列表未加载", ATTStage.PLAYLIST))
            return SettingsBinder(SegmentDemuxSource(stream), emptyList<Any?>(), null, { stream.cancel() })
        }
        val targetSec = usec / 1e6
        val seg = pl.segments
        var anchorIdx = -1
        // Sums segment ends to find the first segment ending past the target: 4 s segments with a
        // 5 s target give index 1. A target past the end picks the last segment, a target of 0 or
        // less picks segment 0, and an empty list leaves -1.
        if (seg.isNotEmpty() && targetSec > 0) {
            var end = 0.0
            anchorIdx = seg.lastIndex
            for (i in seg.indices) {
                end += seg[i].durationSec
                if (targetSec < end) {
                    anchorIdx = i
                    break
                }
            }
        } else if (seg.isNotEmpty()) {
            anchorIdx = 0
        }
        // The stream is stored on the player before the prerender is posted, so that stop can
        // cancel it.
        player.pendingOutput = stream
        player.taskQueue.post(PrerenderAction(player, stream, anchorIdx, pl))

        // 锚点段起点，以及其后各不连续分片的起点（微秒）
        var branches: List<Long> = emptyList()
        // Continuing the example, the list starts at 4000000 µs, and segment 2 adds 8000000 only
        // if it is marked as a discontinuity.
        if (anchorIdx >= 0 && anchorIdx < seg.size) {
            var cum = 0.0
            for (i in 0 until anchorIdx) cum += seg[i].durationSec
            val list = mutableListOf(Math.round(cum * 1e6))
            branches = list
            for (i in anchorIdx + 1 until seg.size) {
                cum += seg[i - 1].durationSec
                if (seg[i].discontinuity) list.add(Math.round(cum * 1e6))
            }
        }

        // hasOutputError reads the stream's finished flag under the stream's own lock.
        return SettingsBinder(
            SegmentDemuxSource(stream),
            branches,
            null,
            { stream.cancel() },
            hasOutputError = { stream.lock.withLock { stream.finished } },
        )
    }

    override fun setSpeed(speed: Float) {
        player.taskQueue.post(FetchScriptAction(player, speed, 1))
    }

    override fun setMuted(muted: Boolean) {
        // Mute and suspend post the same action type and differ only in the last argument.
        player.taskQueue.post(StateChangeAction(player, muted, 1))
    }

    override fun setSuspended(suspended: Boolean) {
        player.taskQueue.post(StateChangeAction(player, suspended, 0))
    }

    override fun release() {
        // Output is reset on the calling thread before the deferred action is queued, and it goes
        // on the dispatcher rather than the player's task queue.
        player.resetOutput()
        dispatcher.post(DeferredAction(this, 20))
    }

    override fun stop() {
        // The stream from the latest seek is cancelled first, and the queued action follows.
        player.pendingOutput?.cancelPending()
        player.taskQueue.post(DispatchAction(player, 5))
    }
}
