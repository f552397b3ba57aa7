/*
 * Drives AttMediaPlayer as an ijk IMediaPlayer by calling its ATT callbacks, onStateChanged and
 * onError, by hand. Each ijk listener that fires is recorded, in order, into one string list.
 * prepareAsync must run first, because it creates the inner ATTPlayer that the callbacks are
 * passed, and reflection pulls that instance out. The tests cover how states map to events, how
 * error codes are shifted, how callbacks from a player dropped by reset are ignored, and how
 * looping suppresses completion.
 */
package com.pelrarix.bwandroidvideo.player.att

import com.att.player.ATTErrorCode
import com.att.player.ATTPlayer
import com.att.player.ATTPlayerError
import com.att.player.ATTPlayerState
import com.att.player.ATTStage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tv.danmaku.ijk.media.player.IMediaPlayer

/** The ATT kernel seen by the video views as an ijk player: its states become prepared, buffering, completion and error events. */
@RunWith(RobolectricTestRunner::class)
class AttMediaPlayerTest {
    /**
     * Each listener appends a tag, so the assertions check both which events fired and their
     * order.
     */
    private val events = mutableListOf<String>()
    private val player = AttMediaPlayer(RuntimeEnvironment.getApplication()).apply {
        setOnPreparedListener { events += "prepared" }
        setOnCompletionListener { events += "completed" }
        setOnInfoListener { _, what, _ -> events += "info $what"; true }
        setOnErrorListener { _, what, extra -> events += "error $what/$extra"; true }
    }

    /** The ATTPlayer the adapter made in prepareAsync (no source set, so nothing is fetched). */
    private fun prepared(): ATTPlayer {
        player.prepareAsync()
        // Reads the private mPlayer field, because the callbacks under test must be passed the
        // adapter's own instance rather than a new ATTPlayer.
        return AttMediaPlayer::class.java.getDeclaredField("mPlayer").apply { isAccessible = true }.get(player) as ATTPlayer
    }

    @Test
    fun statesBecomeOnePreparedBufferingEdgesAndCompletion() {
        val att = prepared()
        // Two BUFFERING states in a row give one buffering-start event, and the next READY gives
        // buffering-end. Events therefore fire on changes, not on every state report.
        player.onStateChanged(att, ATTPlayerState.READY)
        player.onStateChanged(att, ATTPlayerState.BUFFERING)
        player.onStateChanged(att, ATTPlayerState.BUFFERING)
        player.onStateChanged(att, ATTPlayerState.READY)   // after a rebuffer: no second prepared
        player.onStateChanged(att, ATTPlayerState.PLAYING)
        player.onStateChanged(att, ATTPlayerState.ENDED)

        assertEquals(listOf("prepared", "info ${IMediaPlayer.MEDIA_INFO_BUFFERING_START}",
            "info ${IMediaPlayer.MEDIA_INFO_BUFFERING_END}", "completed"), events)
    }

    @Test
    fun errorsAreShiftedPastTheKernelBaseAndAStalePlayerIsIgnored() {
        val att = prepared()
        player.onError(att, ATTPlayerError(ATTErrorCode.PLAYLIST, "bad", ATTStage.PLAYLIST))
        player.onError(att, ATTPlayerError(ATTErrorCode.NETWORK, "down"))

        // reset drops the inner player, so the later READY and DECODE callbacks from att add no
        // events.
        player.reset()
        player.onStateChanged(att, ATTPlayerState.READY)
        player.onError(att, ATTPlayerError(ATTErrorCode.DECODE, "late"))

        // PLAYLIST maps to 9002, with the stage ordinal plus one as extra, so an error with no
        // stage keeps extra 0. NETWORK maps to 9001 with 0.
        assertEquals(listOf("error 9002/${ATTStage.PLAYLIST.ordinal + 1}", "error 9001/0"), events)
    }

    @Test
    fun aLoopingPlayerRestartsInsteadOfCompleting() {
        player.isLooping = true
        val att = prepared()
        // With isLooping set, ENDED reports neither completion nor any other event.
        player.onStateChanged(att, ATTPlayerState.ENDED)
        assertEquals(emptyList<String>(), events)
    }
}
