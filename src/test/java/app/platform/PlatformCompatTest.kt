/*
 * Checks that PlatformCompat's sync seeks pass SEEK_NEXT_SYNC and SEEK_PREVIOUS_SYNC to
 * MediaPlayer.seekTo(Long, Int), using a MediaPlayer subclass that only records the mode.
 */
package app.platform

import android.media.MediaPlayer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sync-frame seeks hand MediaPlayer the seek mode their names say. */
@RunWith(RobolectricTestRunner::class)
class PlatformCompatTest {
    private val modes = mutableListOf<Int>()
    private val player = object : MediaPlayer() {
        // There is no super call, so the player never seeks and needs no data source.
        override fun seekTo(msec: Long, mode: Int) {
            modes += mode
        }
    }

    @Test
    fun seekToNextSyncUsesTheNextSyncMode() {
        PlatformCompat.seekToNextSync(player, 5_000L)
        assertEquals(listOf(MediaPlayer.SEEK_NEXT_SYNC), modes)
    }

    @Test
    fun seekToPreviousSyncUsesThePreviousSyncMode() {
        PlatformCompat.seekToPreviousSync(player, 5_000L)
        assertEquals(listOf(MediaPlayer.SEEK_PREVIOUS_SYNC), modes)
    }
}
