/*
 * Runs one deferred action as a plain function object, and mode decides what owner, index and arg
 * mean. Mode 0 moves a DateAdapter's selection. Mode 1 applies a player event to an ATTPlayer. Any
 * other mode asks a PreloadJob to load a segment.
 */
package app.home.recommend

import app.player3.ErrorEvent
import app.player3.FirstFrameEvent
import engine.PlaybackEvent as PlaybackState
import app.player3.PlayerEvent
import app.player3.PreparedEvent
import app.player3.ProgressEvent
import app.player3.SeekCompleteEvent
import app.player3.StallEvent
import app.player3.UnstallEvent
import app.player3.VideoSizeEvent
import app.player3.EndEvent
import preloader.PreloadJob
import media.hls.MediaSegment
import com.att.player.ATTPlayer
import com.pelrarix.bwandroidvideo.core.model.DateItem

// 按 mode 分发：0 日期选择，1 播放器事件，其余为分段加载
class DispatchTask(
    private val owner: Any,      // DateAdapter / ATTPlayer / PreloadJob
    private val index: Int,      // position/sourceIndex/segmentIndex
    private val arg: Any,        // DateItem / PlayerEvent / List<Segment>
    private val mode: Int
) : (() -> Unit) {

    /**
     * Puts its arguments into primary-constructor order with mode 2, which falls through to the
     * segment branch.
     */
    internal constructor(job: PreloadJob, segments: List<MediaSegment>, index: Int) : this(job, index, segments, 2)

    override fun invoke() {
        when (mode) {
            // Example: with selectedIndex 2, tapping row 5 rebinds rows 2 and 5 and calls
            // onDateSelected, while tapping row 2 again changes nothing.
            0 -> { val o = owner as DateAdapter; val a = arg as DateItem; if (o.selectedIndex != index) { val op = o.selectedIndex; o.selectedIndex = index; o.notifyItemChanged(op); o.notifyItemChanged(index); o.onDateSelected(a) } }
            // Here index holds the prepare generation the event was created for, so the event is
            // dropped once the player has been re-prepared or released. The listener is read once
            // for the whole event.
            1 -> { val o = owner as ATTPlayer; val p = index; val e = arg as PlayerEvent; if (o.prepareGeneration == p && !o.released) { val l = o.listener
                when (e) {
                    is PreparedEvent -> { o.durationMs = e.durationMs / 1000; o.handleStateResult(o.stateMachine.transition(if (e.stalled) PlaybackState.PREPARED_STALLED else PlaybackState.PREPARED)) }
                    is StallEvent -> o.handleStateResult(o.stateMachine.transition(PlaybackState.STALL))
                    is UnstallEvent -> o.handleStateResult(o.stateMachine.transition(PlaybackState.UNSTALL))
                    is ProgressEvent -> { if (o.seekRequestId != null) return@invoke
                        // This line is reached only when no seek is pending. Both positions are
                        // divided by 1000, so 65000 becomes 65. The generation is read again after
                        // onTimeUpdate so that no buffered update is sent if that callback
                        // released or re-prepared the player.
                        o.currentPositionMs = e.positionMs / 1000; o.bufferedPositionMs = e.bufferedMs / 1000; val g = o.prepareGeneration; l?.onTimeUpdate(o, o.currentPositionMs, o.durationMs); if (!o.released && o.prepareGeneration == g) l?.onBufferedUpdate(o, o.bufferedPositionMs) }
                    is FirstFrameEvent -> l?.onFirstFrameRendered(o)
                    is VideoSizeEvent -> { o.videoWidth = e.width; o.videoHeight = e.height; l?.onVideoSizeChanged(o, e.width, e.height) }
                    is SeekCompleteEvent -> { if (o.seekRequestId == e.requestId) o.seekRequestId = null; o.seekCallbacks.remove(e.requestId)?.onSeekComplete(e.position) }
                    is EndEvent -> o.handleStateResult(o.stateMachine.transition(PlaybackState.END))
                    is ErrorEvent -> o.fail(e.error) } } }
            else -> { val o = owner as PreloadJob; val a = arg as List<MediaSegment>; o.loadSegment(index, a) } }
    }
}
