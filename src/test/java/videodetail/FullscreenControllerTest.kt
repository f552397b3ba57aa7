/*
 * Places a BWVideoDetailPlayer in a FrameLayout slot behind a placeholder view, with its own
 * layout params, and drives FullscreenController on it. Locking to landscape only requests the
 * orientation. The player moves to the window decor when a landscape configuration arrives or a
 * fallback timer fires. Exiting restores the portrait request, the slot, the child index and the
 * same params object. The window's FLAG_FULLSCREEN follows the fullscreen state.
 */
package videodetail

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Fullscreen of the detail player: the view moves to the window decor in landscape and back to its slot. */
@RunWith(RobolectricTestRunner::class)
class FullscreenControllerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val slot = FrameLayout(activity)
    private val params = FrameLayout.LayoutParams(320, 180)
    private val player = BWVideoDetailPlayer(activity)
    private val controller = FullscreenController(activity, player, {})

    init {
        // The placeholder at index 0 means the player must return at index 1, so the restore check
        // shows that the position is kept.
        slot.addView(View(activity))
        slot.addView(player, params)
        activity.setContentView(slot)
        // Attached to the window, as the detail screen's player is before fullscreen is asked for.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads the fullscreen bit directly from the window attributes.
     */
    private fun fullscreenFlag() = activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0

    @Test
    fun landscapeArrivalMovesThePlayerToTheDecorAndExitPutsItBackInPlace() {
        controller.lockOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
        // The switch waits for the landscape configuration.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
        assertSame(slot, player.parent)

        // A copy of the current configuration with its orientation set to landscape is what
        // triggers the move to the decor.
        controller.onConfigurationChanged(Configuration(activity.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        assertSame(activity.window.decorView, player.parent)
        assertTrue(player.isIfCurrentIsFullscreen)
        assertTrue(fullscreenFlag())

        // Back leaves fullscreen; the configuration is already portrait, so the view goes back at once.
        assertTrue(controller.handleBackPress())
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertSame(slot, player.parent)
        // The child index and the identical params object show that the player is put back where
        // it was, not re-added with new params.
        assertEquals(1, slot.indexOfChild(player))
        assertSame(params, player.layoutParams)
        assertFalse(player.isIfCurrentIsFullscreen)
        assertFalse(fullscreenFlag())
        // A second back press finds no fullscreen to leave and returns false.
        assertFalse(controller.handleBackPress())
    }

    @Test
    fun withoutAConfigurationChangeTheLayoutSwitchesAfterTheFallbackAndAVetoKeepsFullscreen() {
        controller.lockOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
        // After 1199 ms the player is still in its slot, and one more millisecond moves it, so the
        // fallback fires 1200 ms after the lock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1199))
        assertSame(slot, player.parent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertSame(activity.window.decorView, player.parent)

        // A true result from canExitFullscreen stops the exit even when immediate is set, so the
        // player stays in the decor.
        controller.canExitFullscreen = { true }
        controller.exitFullscreen(immediate = true)
        assertTrue(controller.isFullscreen)
        assertSame(activity.window.decorView, player.parent)
    }
}
