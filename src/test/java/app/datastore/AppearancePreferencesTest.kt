/*
 * Checks the appearance DataStore and the appearance presenter that writes to it. A fake view
 * records each callback as a string in shown. waitFor runs the main looper until an expected entry
 * appears, so presenter work posted back to the main thread can finish. The store is cleared
 * before and after every test, so no test sees another's saved values.
 */
package app.datastore

import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.edit
import app.ui.theme.ThemeAccent
import appearance.AppearancePresenter
import com.pelrarix.bwandroidvideo.ui.feature.appearance.AppearanceContract
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The appearance store: its defaults, and the choices of the appearance screen read back as the app reads them. */
@RunWith(RobolectricTestRunner::class)
class AppearancePreferencesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = AppearancePreferences(context)
    /**
     * Log of view callbacks in call order. waitFor and the assertions search it by exact text such
     * as "apply:DARK".
     */
    private val shown = mutableListOf<String>()
    /**
     * Callbacks the tests don't check return Unit and add no entry.
     */
    private val view = object : AppearanceContract.View {
        override fun showColorMode(mode: ColorMode) { shown += "mode:$mode" }
        override fun applyColorMode(mode: ColorMode) { shown += "apply:$mode" }
        override fun showDecorationSwitches(tabBarPromoSkin: Boolean, appIconPromoDecoration: Boolean) {
            shown += "tabBar:$tabBarPromoSkin appIcon:$appIconPromoDecoration"
        }
        override fun showThemeAccentPalette(accents: List<ThemeAccent>) = Unit
        override fun showThemeAccent(accent: ThemeAccent) = Unit
        override fun applyThemeAccent(accent: ThemeAccent) { shown += "accent:${accent.key}" }
        override fun showError(message: String) = Unit
        override fun showLoading() = Unit
        override fun hideLoading() = Unit
    }

    /**
     * Runs both before and after each test, so stored values never carry from one test into
     * another.
     */
    @Before @After
    fun clear() = runBlocking { context.appearanceDataStore.edit { it.clear() }; Unit }

    /**
     * Polls for up to 10 seconds, idling the main looper every 5 ms. It returns quietly on
     * timeout, so a missing entry shows up as a failed assertion afterwards.
     */
    private fun waitFor(entry: String) {
        val end = System.currentTimeMillis() + 10_000
        while (entry !in shown && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun unsetOrUnknownValuesReadAsSystemModeNoAccentAndPromosOn() = runBlocking {
        // An unrecognised stored mode string must fall back to SYSTEM rather than fail.
        context.appearanceDataStore.edit { it[prefs.colorModeKey] = "sepia" }
        assertEquals(ColorMode.SYSTEM, prefs.colorModeFlow.first())
        assertNull(prefs.themeAccentFlow.first())
        // Neither promo key is set, so both flows report their default of true.
        assertEquals(true to true, prefs.tabBarPromoFlow.first() to prefs.appIconPromoFlow.first())
    }

    @Test
    fun screenChoicesAreWhatTheAppReadsBack() {
        // Stored before the presenter attaches, so the first switch state the view gets must
        // already carry it.
        runBlocking { context.appearanceDataStore.edit { it[prefs.tabBarPromoKey] = false } }
        val presenter = AppearancePresenter(prefs)
        presenter.attach(view)
        waitFor("tabBar:false appIcon:true")
        // single also proves the switches were shown exactly once by this point.
        assertEquals("tabBar:false appIcon:true", shown.single { it.startsWith("tabBar") })

        presenter.selectColorMode(ColorMode.DARK)
        waitFor("apply:DARK")
        val accent = ThemeAccent("ocean", "Ocean", 0xFF2266CC.toInt())
        presenter.selectThemeAccent(accent)
        waitFor("accent:ocean")

        // Read through the store's flows rather than the view log, to prove the choices were
        // written to the DataStore.
        runBlocking {
            assertEquals(ColorMode.DARK, prefs.colorModeFlow.first())
            assertEquals("ocean", prefs.themeAccentFlow.first())
        }
    }
}
