/*
 * Checks how TellaToArgsParser.fromBundle turns a Bundle into a key. A detail vod id yields a
 * DetailKey, a feed path alone yields a HomeChannelKey, and a null bundle or one with no known
 * keys yields NoArgs.
 */
package app.tellato

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TellaToArgsParserTest {

    @Test
    fun detailArgumentsOpenTheSeriesAtTheTargetEpisode() {
        val args = Bundle().apply {
            putLong("detail_vod_id", 42L)
            putInt("detail_start_episode", 3)
            putInt("detail_target_episode_index", 2)
            putString("detail_target_episode_name", "E03")
            putString("detail_target_play_from", "line2")
            // feed_path is also set, yet the result must be a DetailKey, so the detail id takes
            // precedence.
            putString("feed_path", "/recommend")
        }

        // The cast throws if any other key type is returned.
        val key = TellaToArgsParser.fromBundle(args) as DetailKey

        assertEquals(42L, key.vodId)
        assertEquals(3, key.startEpisode)
        assertEquals(2, key.episodeTarget!!.episodeIndex)
        assertEquals("line2", key.episodeTarget!!.playFrom)
    }

    @Test
    fun missingDetailValuesFallBackToFirstEpisodeAndNoTarget() {
        // With only the id present, the start episode defaults to 1 and there is no target.
        val key = TellaToArgsParser.fromBundle(Bundle().apply { putLong("detail_vod_id", 7L) }) as DetailKey

        assertEquals(1, key.startEpisode)
        assertNull(key.episodeTarget)
    }

    @Test
    fun feedPathOpensTheHomeChannelWithAutoplayByDefault() {
        val key = TellaToArgsParser.fromBundle(Bundle().apply { putString("feed_path", "/ch/9") })

        // The feed path is kept as given, with autoplay on and zero header padding.
        assertEquals(HomeChannelKey("/ch/9", autoPlay = true, headerPaddingTop = 0), key)
    }

    @Test
    fun noBundleOrUnknownKeysGiveNoArgs() {
        // assertSame requires the one NoArgs object in both cases.
        assertSame(NoArgs, TellaToArgsParser.fromBundle(null))
        assertSame(NoArgs, TellaToArgsParser.fromBundle(Bundle().apply { putInt("other", 1) }))
    }
}
