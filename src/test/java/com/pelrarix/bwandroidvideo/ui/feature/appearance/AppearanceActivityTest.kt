package com.pelrarix.bwandroidvideo.ui.feature.appearance

import android.os.Looper
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.datastore.appearanceDataStore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The appearance screen echoes the two stored decoration switches, each on its own row. */
@RunWith(RobolectricTestRunner::class)
class AppearanceActivityTest {

    private fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun storedSwitchesAreShownOnTheirOwnRows() {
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
    }
}
