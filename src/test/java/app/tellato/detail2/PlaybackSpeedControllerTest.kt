/*
 * Builds two feed cards whose ticket, network and callback collaborators all either fail or do
 * nothing, then plays a stream through FakeKernel on one of them. The PlaybackSpeedController gets
 * a getter for the playing card and one for all cards. The test first shows a refusal against the
 * IJK limit, with its toast, and then an accepted speed that reaches every card's controller but
 * only the playing card's player. It ends by checking that reopening the panel on a source with a
 * lower limit clamps the kept speed and its label.
 */
package app.tellato.detail2

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.auth.ticket.EpisodeTicketSource
import app.episode.OkHttpFetcher
import app.episode.PlayUrlResolver
import app.episode.PlayUrlResolver2
import app.player.kernel.KernelRouter
import app.player.kernel.SpeedRange
import app.player4.PlayerSourceHolder
import app.playauth2.ContextHolder
import app.playauth2.TicketChecker
import app.tellato.PlaySourceResolver
import app.tellato.RecommendItemCallback
import app.tellato.TellaToFeedViewHolder
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemTellaToFeedBinding
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.FakeKernel
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The short-drama speed choice: refused above the source kernel's maximum, else kept for every card and pushed to the playing one. */
@RunWith(RobolectricTestRunner::class)
class PlaybackSpeedControllerTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Any ticket lookup, ticket check or HTTP request errors out with its name, so the card must
     * play without using them; the listener answers every callback with null.
     */
    private fun card(): TellaToFeedViewHolder {
        val fail = { name: String -> error(name) }
        val tickets = PlayUrlResolver(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EpisodeTicketSource::class.java)) { _, m, _ -> fail(m.name) } as EpisodeTicketSource,
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TicketChecker::class.java)) { _, m, _ -> fail(m.name) } as TicketChecker,
            ContextHolder(activity.application),
        )
        val parser = PlayUrlResolver2(OkHttpFetcher(OkHttpClient.Builder().addInterceptor { error("no request expected") }.build()))
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RecommendItemCallback::class.java)) { _, _, _ -> null } as RecommendItemCallback
        return TellaToFeedViewHolder(
            ItemTellaToFeedBinding.inflate(LayoutInflater.from(activity)), listener, PlaySourceResolver(parser, tickets),
            activity.lifecycleScope, PlayerSourceHolder(KernelRouter()), null,
        )
    }

    /**
     * FakeKernel holds shared state, so it is reset after every test.
     */
    @After
    fun tearDown() = FakeKernel.reset()

    @Test
    fun speedAboveTheKernelMaximumIsRefusedAndAnAcceptedOneReachesEveryCard() {
        val playing = card()
        val other = card()
        // From here on the player creates FakeKernel rather than a real engine.
        PlayerFactory.setPlayManager(FakeKernel::class.java)
        // Attaches the playing card's views to the activity before play starts.
        activity.setContentView(playing.binding.root)
        playing.binding.player.play("https://v.test/d1.m3u8", emptyMap(), "D1", 0L, true)
        // The playing card's source type sets the maximum speed that is checked.
        playing.activeSourceType = SpeedRange.IJK
        val speeds = PlaybackSpeedController(activity, { playing }, { listOf(playing, other) })

        assertFalse(speeds.isValidSpeed(2.5f))
        // The refusal appears as a custom toast view; its message text is read from that view.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(R.id.tv_toast_message).text.toString()
        assertEquals(activity.getString(R.string.sdk_max_speed_not_supported), toast)
        // A refused speed leaves the kept speed at 1.
        assertEquals(1f, speeds.speed)

        // 1.5 is within the IJK limit, so it is kept and passed to every card's controller.
        assertTrue(speeds.isValidSpeed(1.5f))
        for (card in listOf(playing, other)) {
            assertEquals(1.5f, card.playerController.playbackSpeed)
            assertTrue(card.playerController.playbackSpeedChanged)
        }
        // Only the card that owns the playback has its player sped up.
        assertEquals(1.5f, playing.binding.player.playbackSpeed)
        assertEquals(1f, other.binding.player.playbackSpeed)

        // A later source with a lower maximum brings the kept speed down to it, and the label follows.
        playing.activeSourceType = SpeedRange.EXO
        // Under EXO, 2.5 is accepted and kept.
        assertTrue(speeds.isValidSpeed(2.5f))
        playing.activeSourceType = SpeedRange.IJK
        var label: String? = null
        // Reopening on IJK clamps the kept 2.5 to IJK's 2, pushes 2 to the player and sets the
        // label to 2.0x rather than the requested text of 2.5x.
        speeds.reopenPanelWithRequestedSpeed(playing, { label = it }, { "2.5x" })
        assertEquals(2f, speeds.speed)
        assertEquals(2f, playing.binding.player.playbackSpeed)
        assertEquals("2.0x", label)
    }
}
