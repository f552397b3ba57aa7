/*
 * Drives PlayerWatermarkController with a MutableStateFlow of configs and checks the visibility,
 * alpha and text size of a watermark view added to a fake playing player. Each test attaches the
 * controller by calling onViewAttachedToWindow on the player, binds content to the view with bind,
 * and pushes configs through emit. The emit helper idles the main looper so the controller has
 * handled each value before the assertions run. Later changes in player state are picked up by
 * calling onPreDraw by hand.
 */
package app.watermark.util

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.watermark.PlayerWatermarkConfig
import com.pelrarix.bwandroidvideo.core.model.watermark.WatermarkContent
import com.pelrarix.bwandroidvideo.core.model.watermark.WatermarkScope
import com.pelrarix.bwandroidvideo.core.model.watermark.WatermarkSize
import com.pelrarix.bwandroidvideo.ui.common.watermark.PlayerWatermarkView
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.FakeKernel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import videomode.WatermarkMode

/** The watermark over the detail player: shown only over a playing video, with its content ready and its scope matching the orientation. */
@RunWith(RobolectricTestRunner::class)
class PlayerWatermarkControllerTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * The fake kernel's shared state is reset after each test in tearDown.
     */
    private val player = FakeKernel.playingPlayer(activity)
    private val view = PlayerWatermarkView(activity, null).also { player.addView(it) }
    /**
     * This is the config that shows the watermark here: text content, 0.4 alpha, medium size, and
     * only the long-portrait scope, which fits a long video in a portrait activity.
     */
    private val shown = PlayerWatermarkConfig(WatermarkContent.Text("bw"), 0.4f, WatermarkSize.MEDIUM, setOf(WatermarkScope.LONG_PORTRAIT))
    /**
     * It starts DISABLED, so nothing shows until a test emits.
     */
    private val config = MutableStateFlow(PlayerWatermarkConfig.DISABLED)

    @After
    fun tearDown() = FakeKernel.reset()

    private fun emit(value: PlayerWatermarkConfig) {
        config.value = value
        // Idling the main looper lets the controller's main-thread collector take the new value
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun shownOverAPlayingVideoInItsScopeWithItsAlpha() {
        PlayerWatermarkController(player, view, WatermarkMode.LONG_VIDEO, config).onViewAttachedToWindow(player)
        view.bind(WatermarkContent.Text("bw"), null)
        // The content is bound, but the config is still DISABLED, so the view stays hidden.
        assertFalse(view.isVisible)

        emit(shown)
        assertTrue(view.isVisible)
        assertEquals(0.4f, view.alpha, 0.001f)

        // A fullscreen-only watermark stays off in portrait.
        emit(shown.copy(scopes = setOf(WatermarkScope.LONG_FULLSCREEN)))
        assertFalse(view.isVisible)
        // The short-drama scope is not the long video's.
        emit(shown.copy(scopes = setOf(WatermarkScope.SHORT_DRAMA)))
        assertFalse(view.isVisible)
    }

    @Test
    fun hiddenOnceThePlaybackEndsOrTheContentIsNotReady() {
        val controller = PlayerWatermarkController(player, view, WatermarkMode.LONG_VIDEO, config)
        controller.onViewAttachedToWindow(player)
        emit(shown)
        // The order is reversed from the first test: the config arrives first, and the view stays
        // hidden until content is bound, then shows without another emit.
        assertFalse(view.isVisible)
        view.bind(WatermarkContent.Text("bw"), null)
        assertTrue(view.isVisible)

        player.release()
        // Nothing is emitted after the release, so onPreDraw is called by hand to make the
        // controller check the player again.
        controller.onPreDraw()
        assertFalse(view.isVisible)
    }

    @Test
    fun aNewSizeTakesEffectWithoutARotation() {
        PlayerWatermarkController(player, view, WatermarkMode.LONG_VIDEO, config).onViewAttachedToWindow(player)
        view.bind(WatermarkContent.Text("bw"), null)
        emit(shown)

        emit(shown.copy(size = WatermarkSize.LARGE))
        // After LARGE is emitted with no configuration change, the expected text size is the value
        // of the player_center_play_button_padding dimen.
        assertEquals(activity.resources.getDimension(R.dimen.player_center_play_button_padding), view.textView.textSize, 0.01f)
    }
}
