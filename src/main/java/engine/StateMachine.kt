package engine

import app.player3.ChangedStates
import com.att.player.ATTBufferingReason
import com.att.player.ATTBufferingReason.REBUFFER
import com.att.player.ATTBufferingReason.SEEK
import com.att.player.ATTBufferingReason.STARTUP
import com.att.player.ATTPlayerState
import com.att.player.ATTPlayerState.BUFFERING
import com.att.player.ATTPlayerState.ENDED
import com.att.player.ATTPlayerState.FAILED
import com.att.player.ATTPlayerState.IDLE
import com.att.player.ATTPlayerState.PAUSED
import com.att.player.ATTPlayerState.PLAYING
import com.att.player.ATTPlayerState.PREPARING
import com.att.player.ATTPlayerState.READY

/**
 * The player's state. [transition] answers the states entered, or [NoTransition] when the event is
 * ignored; a play or pause that only changes [userPaused] answers an empty change.
 */
class StateMachine {
    var current = IDLE
    /** Why the player is (or was last) buffering. */
    var bufferingReason: ATTBufferingReason? = null
    /** The user paused: the player stays paused until play. */
    var userPaused = false
    /** The pipeline waits for data. */
    private var stalled = false

    fun transition(event: PlaybackEvent): StateResult {
        val entered = ArrayList<ATTPlayerState>()
        fun enter(state: ATTPlayerState) {
            if (current != state) {
                current = state
                entered.add(state)
            }
        }
        // From READY or PAUSED playback starts, buffering first while the pipeline waits for data.
        fun start(reason: ATTBufferingReason) {
            if (stalled) {
                bufferingReason = reason
                enter(BUFFERING)
            } else {
                enter(PLAYING)
            }
        }
        var accepted = false
        when (event) {
            PlaybackEvent.PREPARE -> if (current == IDLE) {
                stalled = false
                bufferingReason = STARTUP
                enter(PREPARING)
            }
            PlaybackEvent.PREPARED, PlaybackEvent.PREPARED_STALLED -> if (current == PREPARING) {
                stalled = event == PlaybackEvent.PREPARED_STALLED
                enter(READY)
                if (!userPaused) start(STARTUP)
            }
            PlaybackEvent.PLAY -> if (current != FAILED && current != ENDED) {
                accepted = userPaused
                userPaused = false
                // Buffering keeps the reason of the stall, seek or start that left no data.
                if (current == READY || current == PAUSED) start(bufferingReason ?: REBUFFER)
            }
            PlaybackEvent.PAUSE -> if (current != FAILED) {
                accepted = !userPaused
                userPaused = true
                if (current == PLAYING || current == BUFFERING) enter(PAUSED)
            }
            PlaybackEvent.SEEK -> if (current == READY || current == PLAYING || current == BUFFERING || current == PAUSED || current == ENDED) {
                stalled = true
                bufferingReason = SEEK
                when {
                    current == PLAYING -> enter(BUFFERING)
                    current == ENDED -> if (userPaused) enter(PAUSED) else enter(BUFFERING)
                    else -> accepted = true
                }
            }
            PlaybackEvent.STALL -> {
                stalled = true
                bufferingReason = REBUFFER
                if (current == PLAYING) enter(BUFFERING)
            }
            PlaybackEvent.UNSTALL -> {
                stalled = false
                if (current == BUFFERING) enter(PLAYING)
            }
            PlaybackEvent.END -> if (current == READY || current == PLAYING || current == BUFFERING || current == PAUSED) enter(ENDED)
            PlaybackEvent.FAIL -> if (current != IDLE && current != FAILED) enter(FAILED)
            PlaybackEvent.STOP -> {
                stalled = false
                enter(IDLE)
            }
        }
        return if (entered.isEmpty() && !accepted) NoTransition else ChangedStates(entered)
    }
}
