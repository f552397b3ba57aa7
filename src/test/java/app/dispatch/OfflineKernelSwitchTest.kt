/*
 * Opens OfflinePlayerActivity on a nonexistent local file and drives its `panels` presenter to
 * change the playback kernel. The chosen kernel id is read straight from settingsDataStore under
 * the presenter's key, and the active play manager from PlayerFactory, so a switch must update
 * both. A refused switch must leave both, and selectedMode, unchanged while showing a toast.
 * `settle` idles the main looper up to 500 times with 10 ms pauses, returning early once its
 * condition holds.
 */
package app.dispatch

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import app.player.kernel.SpeedRange
import app.player.kernel.settingsDataStore
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.player.BwIjkPlayerManager
import com.pelrarix.bwandroidvideo.ui.feature.download.player.OfflinePlayerActivity
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Picking a playback kernel in the offline player: switched and remembered, or refused with a message. */
@RunWith(RobolectricTestRunner::class)
class OfflineKernelSwitchTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * `first()` returns the current preferences snapshot without waiting for later changes.
     */
    private fun storedKernel() = runBlocking { app.settingsDataStore.data.first() }

    /**
     * The text sits in the toast's custom view under tv_toast_message; this yields null if no
     * toast exists.
     */
    private fun lastToast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_message)?.text?.toString()

    private fun settle(done: () -> Boolean = { false }) {
        repeat(500) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(10) }
    }

    @Test
    fun anInstalledKernelIsSwitchedToAndSavedAndAMissingOneOnlyExplains() {
        // Cleared first so the kernel key is absent at start and the wait after the first switch
        // only ends on this test's write.
        runBlocking { app.settingsDataStore.edit { it.clear() } }
        val intent = Intent(app, OfflinePlayerActivity::class.java).putExtra("local_path", "/sdcard/none.mp4").putExtra("title", "T")
        val activity = Robolectric.buildActivity(OfflinePlayerActivity::class.java, intent).setup().get()
        // The default condition is never true, so this runs the full ~5 s and lets the activity's
        // startup work finish.
        settle()
        val presenter = activity.panels
        val kernelKey = presenter.kernelStore.kernelIdKey

        presenter.selectMode(SpeedRange.IJK, null)
        // The choice is saved asynchronously, so the test polls until the key appears before
        // asserting.
        settle { storedKernel()[kernelKey] != null }
        assertEquals(SpeedRange.IJK, presenter.selectedMode)
        assertEquals(SpeedRange.IJK.id, storedKernel()[kernelKey])
        assertTrue(PlayerFactory.getPlayManager() is BwIjkPlayerManager)

        // No cloud SDK in this build: refused with the "not installed" message, nothing changes.
        presenter.selectMode(SpeedRange.TENCENT, null)
        settle()
        // Compared with the string the activity resolves for that resource id.
        assertEquals(activity.getString(2131887358), lastToast())
        assertEquals(SpeedRange.IJK, presenter.selectedMode)
        assertEquals(SpeedRange.IJK.id, storedKernel()[kernelKey])
    }
}
