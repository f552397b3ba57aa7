package com.pelrarix.bwandroidvideo.ui.feature.appearance

import android.os.Looper
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.datastore.AppearancePreferences
import app.datastore.ColorMode
import app.datastore.appearanceDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The appearance screen: echoes the stored switches on their own rows and stores a chosen colour
 * mode so that it reads back. One test only: the store is one instance per process.
 */
@RunWith(RobolectricTestRunner::class)
class AppearanceActivityTest {

    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun storedSwitchesAreShownOnTheirRowsAndATappedModeIsStored() {
        val context = RuntimeEnvironment.getApplication()
        runBlocking {
            withTimeout(5_000) {
                context.appearanceDataStore.edit {
                    it[booleanPreferencesKey("tab_bar_promo_skin")] = true
                    it[booleanPreferencesKey("app_icon_promo_decoration")] = false
                }
            }
        }
        val activity = Robolectric.buildActivity(AppearanceActivity::class.java).setup().get()
        val binding = activity.binding
        idleUntil { binding.itemTabbarPromo.switchButton.isChecked || binding.itemAppIconPromo.switchButton.isChecked }
        assertTrue(binding.itemTabbarPromo.switchButton.isChecked)
        assertFalse(binding.itemAppIconPromo.switchButton.isChecked)
        assertTrue(binding.optionSystem.switchButton.isChecked)

        binding.optionDark.root.performClick()
        val prefs = AppearancePreferences(context)
        idleUntil { runBlocking { prefs.colorModeFlow.first() } == ColorMode.DARK }
        assertEquals(ColorMode.DARK, runBlocking { prefs.colorModeFlow.first() })
    }
}
