/*
 * Drives the network error dialog on a Robolectric activity. NetworkErrorDialog.show creates a
 * dialog and keeps it in the shared NetworkErrorDialog.instance, and it returns null while that
 * dialog is still up. The tests click the dialog's buttons and then check three things: the
 * settings intent that was started, the offline action, and the button state. The After hook
 * dismisses and clears instance, so a dialog left by one test cannot block the first show of the
 * next.
 */
package ui

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.ContextThemeWrapper
import android.widget.TextView
import com.pelrarix.bwandroidvideo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The network error dialog: one at a time, a way to the app's system settings, and an optional offline mode. */
@RunWith(RobolectricTestRunner::class)
class NetworkErrorDialogTest {
    /**
     * A fresh activity is taken through its setup lifecycle for every test instance. show is given
     * this activity directly or wrapped in a themed context.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * instance outlives a single test, so clearing it here is what lets each test's first show
     * return a dialog.
     */
    @After
    fun clear() { NetworkErrorDialog.instance?.dismiss(); NetworkErrorDialog.instance = null }

    @Test
    fun oneDialogAtATimeAndItsButtons() {
        // A view's themed context still finds its activity.
        NetworkErrorDialog.show(ContextThemeWrapper(activity, R.style.AppTheme))
        val dialog = NetworkErrorDialog.instance!!
        // A second show while the first dialog is still up returns null instead of opening a
        // second dialog.
        assertNull(NetworkErrorDialog.show(activity, null, null))

        dialog.findViewById<TextView>(R.id.btnCheck).performClick()
        val settings = shadowOf(activity).nextStartedActivity
        // The check button opens the app details settings screen, with this package's URI as the
        // intent data.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS to "package:${activity.packageName}", settings.action to settings.dataString)

        dialog.findViewById<TextView>(R.id.btnOffline).performClick()
        // The dismissal is posted, so the main looper is idled before isShowing is read. After
        // that, show works again.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertNotNull(NetworkErrorDialog.show(activity, null, null))
    }

    @Test
    fun offlineModeRunsItsActionAndShowsWhenLaunched() {
        var offline = 0
        // The third argument is the offline action. When it is given, the title shows the offline
        // mode text.
        val dialog = NetworkErrorDialog.show(activity, null) { offline++ }!!
        val button = dialog.findViewById<TextView>(R.id.btnOffline)
        assertEquals(activity.getString(R.string.alert_offline_mode_material), dialog.findViewById<TextView>(R.id.tvTitle).text.toString())

        button.performClick()
        // Marks offline mode as launched. The button is then disabled and relabelled, and the
        // dialog stays the shared instance.
        dialog.updateOfflineButton(true)

        assertEquals(1, offline)
        assertEquals(false to activity.getString(R.string.alert_offline_mode_launched), button.isEnabled to button.text.toString())
        assertSame(dialog, NetworkErrorDialog.instance)
    }

    @Test
    fun aDialogLeftUpByARotatedActivityLetsTheNextOneShow() {
        // The controller is kept so the same activity can be recreated, as a rotation does. The
        // first dialog is never dismissed, yet show on the new activity still returns a dialog.
        val rotated = Robolectric.buildActivity(Activity::class.java).setup()
        NetworkErrorDialog.show(rotated.get(), null, null)
        rotated.recreate()
        assertNotNull(NetworkErrorDialog.show(rotated.get(), null, null))
    }
}
