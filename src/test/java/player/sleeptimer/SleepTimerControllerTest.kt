/*
 * Wires SleepTimerController to a PlayerController over a FakeKernel player that starts out
 * playing. Time moves by Robolectric's main-looper idleFor, so the countdown on the activity's
 * lifecycleScope runs without real waiting. One test shows that choosing again restarts the
 * countdown, and that expiry pauses playback, resets the option to IdleState and shows a
 * ConfirmDialog whose tap resumes and clears timer.dialog. The other shows that dismissDialog
 * followed by AfterCurrentOption leaves no countdown running.
 */
package player.sleeptimer

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.player.PlayerController
import app.player.PlayerState
import app.player.kernel.KernelRouter
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.FakeKernel
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import videodetail.FullscreenController

/** The sleep timer on the detail player: a countdown pauses it and shows the rest overlay, whose tap resumes. */
@RunWith(RobolectricTestRunner::class)
class SleepTimerControllerTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val player = FakeKernel.playingPlayer(activity)
    private val timer = SleepTimerController(activity, PlayerController(FullscreenController(activity, player, {}), KernelRouter()), activity.lifecycleScope)

    /**
     * FakeKernel is reset through its type, not through this instance, so its state would carry
     * into the next test without this call.
     */
    @After
    fun tearDown() = FakeKernel.reset()

    /**
     * Advances virtual time on the main looper, running every delayed task that falls due in that
     * span.
     */
    private fun pass(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun countdownPausesThePlayerAndTheOverlayTapResumesIt() {
        timer.selectOption(ActiveState(60))
        pass(30)
        // Choosing again restarts the full duration.
        timer.selectOption(ActiveState(60))
        // 30 s of the first countdown plus 59 s after the restart is 89 s, well past the first 60
        // s, yet playback goes on. One more second ends the restarted countdown.
        pass(59)
        assertEquals(PlayerState.Playing, player.playbackState)
        pass(1)
        assertEquals(PlayerState.Paused, player.playbackState)
        assertEquals(IdleState, timer.selectedOption)
        // The rest overlay is the most recent dialog Robolectric saw shown.
        val overlay = ShadowDialog.getLatestDialog() as ConfirmDialog
        assertTrue(overlay.isShowing)

        // The tap goes to the root view of the overlay's content.
        overlay.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        assertEquals(PlayerState.Playing, player.playbackState)
        assertFalse(overlay.isShowing)
        assertNull(timer.dialog)
    }

    @Test
    fun dismissingOrTurningTheTimerOffCancelsTheCountdown() {
        timer.selectOption(ActiveState(60))
        timer.dismissDialog()
        timer.selectOption(AfterCurrentOption)
        // 120 s is twice the chosen duration, and still nothing pauses and no dialog appears.
        pass(120)
        assertEquals(PlayerState.Playing, player.playbackState)
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(AfterCurrentOption, timer.selectedOption)
    }
}
