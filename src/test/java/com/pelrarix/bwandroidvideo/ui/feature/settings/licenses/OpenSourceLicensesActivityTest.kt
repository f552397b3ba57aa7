/*
 * Opens the licences screen and polls the main looper for up to 5 s until its text view is filled,
 * since the text can arrive after setup returns. It then checks that the text starts with the
 * screen's title string and contains both licence headings.
 */
package com.pelrarix.bwandroidvideo.ui.feature.settings.licenses

import android.os.Looper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** SE-08: the licences screen shows its header and the two bundled licence texts. */
@RunWith(RobolectricTestRunner::class)
class OpenSourceLicensesActivityTest {

    @Test
    fun showsTheBundledLicenceTexts() {
        val activity = Robolectric.buildActivity(OpenSourceLicensesActivity::class.java).setup().get()
        val until = System.currentTimeMillis() + 5_000
        // The loop ends when text appears or the deadline passes. On timeout, the assertions below
        // fail on the empty text.
        while (activity.binding.licenseText.text.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val text = activity.binding.licenseText.text.toString()
        assertTrue(text.startsWith(activity.getString(com.pelrarix.bwandroidvideo.R.string.open_source_licenses)))
        assertTrue(text.contains("GNU LESSER GENERAL PUBLIC LICENSE"))
        assertTrue(text.contains("Apache License"))
    }
}
