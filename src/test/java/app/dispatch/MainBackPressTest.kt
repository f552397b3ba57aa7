/*
 * Starts MainActivity under Robolectric and checks double-press-to-exit on back. `start` runs the
 * androidx startup initializers, builds the activity and advances the clock. `pressBack`
 * dispatches back and idles the main looper until the activity finishes or about 5 s pass. The
 * hint is read from the latest toast's custom view.
 */
package app.dispatch

import android.os.Looper
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.pelrarix.bwandroidvideo.MainActivity
import com.pelrarix.bwandroidvideo.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Back on the start screen: the first press warns, a second one within two seconds closes the app. */
@RunWith(RobolectricTestRunner::class)
class MainBackPressTest {
    private val looper = shadowOf(Looper.getMainLooper())

    private fun start(): MainActivity {
        // Registers InitializationProvider under the app's startup authority so its initializers
        // run before the activity is created.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.pelrarix.bwandroidvideo.androidx-startup")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A device has been up for a while; Robolectric's clock starts near zero.
        looper.idleFor(Duration.ofSeconds(10))
        return activity
    }

    /**
     * The toast uses a custom layout, so its text is taken from tv_toast_msg; this yields null
     * when no toast has been shown.
     */
    private fun lastToast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_msg)?.text?.toString()

    /**
     * A press that does not finish the activity always runs all 500 rounds, so each such call
     * costs about 5 s of real time.
     */
    private fun pressBack(activity: MainActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        // The exit check asks the download database on its own thread.
        repeat(500) { looper.idle(); if (activity.isFinishing) return; Thread.sleep(10) }
    }

    @Test
    fun aSecondPressWithinTwoSecondsFinishesAndEndsTheProcessWithNoDownloads() {
        val activity = start()
        pressBack(activity)
        assertFalse(activity.isFinishing)
        assertEquals(activity.getString(R.string.back_press_exit_hint), lastToast())

        // 1.5 s after the first press, inside the two-second window, so this press exits.
        looper.idleFor(Duration.ofMillis(1_500))
        pressBack(activity)
        assertTrue(activity.isFinishing)
        // With no downloads stored, finishing also marks the process to end itself.
        assertTrue(activity.needSelfKill)
    }

    @Test
    fun aSecondPressAfterTwoSecondsOnlyWarnsAgain() {
        val activity = start()
        pressBack(activity)
        // 2.5 s is past the window, so the second press counts as a new first press and shows the
        // hint again, giving two toasts.
        looper.idleFor(Duration.ofMillis(2_500))
        pressBack(activity)
        assertFalse(activity.isFinishing)
        assertEquals(2, ShadowToast.shownToastCount())
    }
}
