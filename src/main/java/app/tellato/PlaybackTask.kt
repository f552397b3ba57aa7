/*
 * Holds a deferred task that either finishes a prerender or rebuilds playback state after a seek,
 * chosen by the constructor that created it. Both constructors pack their arguments into the same
 * generic fields, and invoke casts them back according to kind. On the seek path, the task resets
 * in order the pending seek, the renderer's frame queue, diagnostics, audio output, the playback
 * clock and the buffer state, then logs the run.
 */
package app.tellato

import app.audio.output.AudioOutput
import app.core.DispatchHolder
import app.gesture.PlaybackAction
import app.gesture.PlaybackClock
import app.gesture.SyncState
import app.gl.GlRenderer
import app.gl.PlayerTask
import app.player3.PlaybackSession
import app.player3.ProbeLog
import app.player3.SeekCompleteEvent as SeekPendingEvent
import app.player3.PlayerTask as SessionTask
import app.tellato.detail2.PanelBridge
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer

/**
 * Kind 0 finishes a prerender for a player; kind 1 resets the playback pipeline
 * after a seek to [longValue] microseconds.
 */
class PlaybackTask : () -> Any? {
    /**
     * Set to 0 by the prerender constructor and 1 by the seek constructor; invoke treats any value
     * other than 0 as the seek path.
     */
    val kind: Int
    val owner: Any
    /**
     * Holds the player for kind 0 and the possibly null seek id for kind 1.
     */
    val subject: Any?
    val longValue: Long
    val intValue: Int

    constructor(owner: PrerenderManager, player: BWVideoDetailPlayer, id: Long, position: Int) {
        kind = 0
        this.owner = owner
        subject = player
        longValue = id
        intValue = position
    }

    constructor(owner: PlaybackSession, seekId: Int?, generation: Int, targetUs: Long) {
        kind = 1
        this.owner = owner
        subject = seekId
        intValue = generation
        longValue = targetUs
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val manager = owner as PrerenderManager
                val player = subject as BWVideoDetailPlayer
                // Takes the player's pending runnable out of the manager's map and cancels it on
                // the recycler view. When none is pending, only the fail count is cleared.
                val removed = manager.pendingRunnables.remove(player) as Runnable?
                if (removed != null) {
                    manager.recyclerView.removeCallbacks(removed)
                }
                val id = longValue
                manager.failCounts.remove(id)
                manager.logger.log("prerender ready pos=$intValue id=$id")
                return Unit
            }

            else -> {
                val session = owner as PlaybackSession
                val seekId = subject as Int?
                val generation = intValue
                val targetUs = longValue
                val previous = session.pendingSeekId
                // A different pending seek is superseded, so it gets a SeekPendingEvent with false
                // before it is replaced. The same id, or no pending seek, emits nothing.
                if (previous != null && previous != seekId) {
                    session.emitEvent(SeekPendingEvent(previous, false))
                }
                session.pendingSeekId = seekId
                session.decodeSession = null
                session.unusedCount = generation
                val player = session.renderHolder
                if (player != null) {
                    val bridge = player.secondary as PanelBridge
                    val holder = bridge.target as DispatchHolder
                    val renderer = holder.primary as GlRenderer
                    // Only when the session has a render holder: the frame queue is reset to the
                    // new generation, a task is posted and a render is requested.
                    renderer.frameQueue.reset(generation)
                    renderer.handler?.post(PlayerTask(renderer, 3))
                    renderer.requestRender()
                }
                session.diagnostics.reset()
                val clock = session.clockSource
                val wasActive = clock.active
                // An active clock is marked inactive and its audio output paused before the output
                // is reset. The active flag is not set back in this method.
                if (wasActive) {
                    clock.active = false
                    val output = clock.delegate as AudioOutput?
                    if (output != null) {
                        output.pause()
                    }
                }
                val output = clock.delegate as AudioOutput?
                if (output != null) {
                    output.reset()
                }
                if (wasActive) {
                    (clock.target as PlaybackClock).pause()
                }
                val playbackClock = clock.target as PlaybackClock
                // resetAt moves the clock to targetUs while holding the clock's monitor.
                synchronized(playbackClock) {
                    playbackClock.resetAt(targetUs)
                }
                val callback = clock.callback as SessionTask
                callback.invoke()
                val state = session.bufferState
                state.state = SyncState.STARTING
                state.pendingTimeUs = null
                state.isSeeking = false
                state.isStalled = true
                // RESUME_LOADING is emitted only when the buffer state was active, and that state
                // is then made inactive. Otherwise an empty list is passed.
                val actions: List<PlaybackAction> = if (!state.isActive) emptyList() else {
                    state.isActive = false
                    listOf(PlaybackAction.RESUME_LOADING)
                }
                session.onBufferEvent(actions)
                session.updateLoadingState()
                // Sets the position to the seek target and clears the end, transition, seek and
                // empty-buffer flags, so the session starts fresh from targetUs.
                session.playbackPositionUs = targetUs
                session.isEndingState = false
                session.isStoppedForTransition = false
                session.seekInProgress = false
                session.bufferEmptyWarned = false
                session.finalFrameTimeUs = null
                ProbeLog.log(
                    4, "pipeline_run",
                    "targetUs" to targetUs, "seekId" to seekId, "generation" to generation
                )
                return Unit
            }
        }
    }
}
