/*
 * Writes the two decoration flags straight into appearanceDataStore, opens AppearanceActivity and
 * waits for its switches to reflect them. Two further tests run under the night qualifier and
 * measure colours. The page background must be dark, with luminance under 0.1. The theme's primary
 * text and text_primary must be light, above 0.5. The back icon's fill must stand apart from the
 * background with a contrast ratio above 3.
 */
package com.pelrarix.bwandroidvideo.ui.feature.appearance

import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.datastore.appearanceDataStore
import com.pelrarix.bwandroidvideo.R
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
import org.robolectric.annotation.Config

/** The appearance screen echoes the two stored decoration switches, each on its own row; dark mode stays readable. */
@RunWith(RobolectricTestRunner::class)
class AppearanceActivityTest {

    /**
     * Runs main-looper tasks up to 500 times, 20 ms apart, for about 10 seconds. It returns
     * quietly on timeout, so the asserts that follow report any failure.
     */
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
        // The edit finishes before the activity is built, so the screen reads the stored values on
        // its first load. The 5 second timeout keeps a stuck store from hanging the run.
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
        // Waiting for a switch to turn checked shows the stored values have been applied before
        // the unchecked one is judged. A still-loading screen would pass the false check by
        // accident.
        idleUntil { binding.itemTabbarPromo.switchButton.isChecked || binding.itemAppIconPromo.switchButton.isChecked }
        assertTrue(binding.itemTabbarPromo.switchButton.isChecked)
        assertFalse(binding.itemAppIconPromo.switchButton.isChecked)
    }

    @Test
    @Config(qualifiers = "night")
    fun darkModeGivesDarkPagesUnderLightText() {
        val activity = Robolectric.buildActivity(AppearanceActivity::class.java).setup().get()
        // Reads textColorPrimary from the activity's theme, takes its default colour, then
        // recycles the typed array.
        val themeText = activity.obtainStyledAttributes(intArrayOf(android.R.attr.textColorPrimary)).run { getColorStateList(0)!!.defaultColor.also { recycle() } }
        assertTrue(ColorUtils.calculateLuminance(ContextCompat.getColor(activity, R.color.background)) < 0.1)
        assertTrue(ColorUtils.calculateLuminance(themeText) > 0.5)
        assertTrue(ColorUtils.calculateLuminance(ContextCompat.getColor(activity, R.color.text_primary)) > 0.5)
    }

    @Test
    @Config(qualifiers = "night")
    fun theBackIconShowsOnTheDarkPage() {
        val activity = Robolectric.buildActivity(AppearanceActivity::class.java).setup().get()
        // The cast requires the back icon to be a GradientDrawable, whose colour state list gives
        // the fill to compare.
        val back = activity.findViewById<ImageView>(R.id.top_bar_back).drawable as GradientDrawable
        // The placeholder dot stood at a fixed #424242, hardly apart from the dark page.
        assertTrue(ColorUtils.calculateContrast(back.color!!.defaultColor, ContextCompat.getColor(activity, R.color.background)) > 3.0)
    }
}
