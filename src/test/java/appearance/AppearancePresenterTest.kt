/*
 * Runs AppearancePresenter against the DataStore-backed AppearancePreferences and a recording
 * view. It then checks that a second presenter over the same preferences shows the mode chosen
 * through the first. Results reach the view asynchronously, so idleUntil repeatedly drains the
 * main looper and sleeps until the recorded lists change.
 */
package appearance

import android.os.Looper
import androidx.datastore.preferences.core.edit
import app.datastore.AppearancePreferences
import app.datastore.ColorMode
import app.datastore.appearanceDataStore
import app.ui.theme.ThemeAccent
import com.pelrarix.bwandroidvideo.ui.feature.appearance.AppearanceContract
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Choosing a colour mode stores it so that the preference reader (and the next visit) gives it back. */
@RunWith(RobolectricTestRunner::class)
class AppearancePresenterTest {

    /**
     * This view records only the colour-mode calls: the test reads applied after a selection and
     * shown after an attach. The other callbacks do nothing.
     */
    private class View : AppearanceContract.View {
        val shown = mutableListOf<ColorMode>()
        val applied = mutableListOf<ColorMode>()
        override fun showColorMode(mode: ColorMode) { shown += mode }
        override fun applyColorMode(mode: ColorMode) { applied += mode }
        override fun showDecorationSwitches(tabBarPromoSkin: Boolean, appIconPromoDecoration: Boolean) {}
        override fun showThemeAccentPalette(accents: List<ThemeAccent>) {}
        override fun showThemeAccent(accent: ThemeAccent) {}
        override fun applyThemeAccent(accent: ThemeAccent) {}
        override fun showError(message: String) {}
        override fun showLoading() {}
        override fun hideLoading() {}
    }

    // The store outlives the test in this JVM: a dark mode left in it recreates, at the next test's start, activities of earlier tests.
    @After
    fun clear() = runBlocking { RuntimeEnvironment.getApplication().appearanceDataStore.edit { it.clear() }; Unit }

    /**
     * It polls up to 500 times with 20 ms sleeps, about ten seconds, and returns quietly on
     * timeout, so a miss shows up in the next assertEquals rather than here.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // The real sleep gives work that the main looper does not drive time to post its
            // result back.
            Thread.sleep(20)
        }
    }

    @Test
    fun chosenModeIsStoredAndReadBackOnTheNextVisit() {
        val prefs = AppearancePreferences(RuntimeEnvironment.getApplication())
        val view = View()
        AppearancePresenter(prefs).apply { attach(view) }.selectColorMode(ColorMode.DARK)
        idleUntil { view.applied.isNotEmpty() }
        // One selection must produce exactly one apply call.
        assertEquals(listOf(ColorMode.DARK), view.applied)

        val next = View()
        // A new presenter with a new view stands for the next visit, so it can learn DARK only
        // from the stored preference.
        AppearancePresenter(prefs).attach(next)
        idleUntil { ColorMode.DARK in next.shown }
        assertEquals(ColorMode.DARK, runBlocking { prefs.colorModeFlow.first() })
        // List equality means DARK must be the only mode shown, so showing a default mode before
        // the stored one would fail.
        assertEquals(listOf(ColorMode.DARK), next.shown)
    }
}
