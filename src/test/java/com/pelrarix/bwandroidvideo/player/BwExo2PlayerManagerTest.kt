/*
 * Builds a BwExo2PlayerManager through its initVideoPlayer entry point, with a GSYModel carried in
 * a Message, then reads back the IjkExo2MediaPlayer it created. The tests check two effects of
 * that one call: the override extension picked from the URL, and the shared pendingResumeMs value
 * dropping to 0 once a player has started.
 */
package com.pelrarix.bwandroidvideo.player

import android.os.Message
import app.network.client.pendingResumeMs
import com.shuyu.gsyvideoplayer.model.GSYModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer

/** The app's media3 kernel: HLS addresses without an .m3u8 ending are played as HLS, and a pending resume position is taken by one player only. */
@RunWith(RobolectricTestRunner::class)
class BwExo2PlayerManagerTest {
    /**
     * Wraps the URL in a GSYModel with no headers, false and 1f, as the message object
     * initVideoPlayer reads. The cast assumes the manager's mediaPlayer is an IjkExo2MediaPlayer.
     */
    private fun init(url: String): IjkExo2MediaPlayer {
        val manager = BwExo2PlayerManager()
        val msg = Message.obtain().apply { obj = GSYModel(url, emptyMap(), false, 1f) }
        manager.initVideoPlayer(RuntimeEnvironment.getApplication(), msg, null, null)
        return manager.mediaPlayer as IjkExo2MediaPlayer
    }

    @Test
    fun aPlaylistNamedInTheQueryIsPlayedAsHlsAndAFileIsNot() {
        // The upper-case INDEX.M3U8 sits in the query, not the path, so the match must look past
        // the path and ignore case to yield "m3u8".
        assertEquals("m3u8", init("https://cdn.example.com/play?src=/v/1/INDEX.M3U8&t=1").overrideExtension)
        assertNull(init("https://cdn.example.com/v/1.mp4").overrideExtension)
    }

    @Test
    fun thePendingResumePositionIsTakenByTheNextPlayerOnly() {
        // pendingResumeMs is shared top-level state, so the test sets it directly. Reading 0
        // afterwards shows that init consumed it, which leaves nothing for a later player.
        pendingResumeMs = 5_000L
        init("https://cdn.example.com/v/1.mp4")
        assertEquals(0L, pendingResumeMs)
    }
}
