/*
 * Sets the process-wide OriginHolder origin and taps the privacy row in settings. The intent that
 * tap started is fed into SettingsWebPageActivity, and the test checks the page's title and the
 * URL its WebView last loaded.
 */
package com.pelrarix.bwandroidvideo.ui.feature.settings.web

import app.session2.OriginHolder
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.settings.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** SE-09: the settings' privacy row opens the policy page of the current origin under its title. */
@RunWith(RobolectricTestRunner::class)
class SettingsWebPageActivityTest {
    /**
     * The origin is shared by the whole process, so its value at construction is saved and
     * restored after each test.
     */
    private val before = OriginHolder.origin

    @After
    fun restoreOrigin() { OriginHolder.origin = before }

    @Test
    fun privacyRowShowsThePolicyPageOfTheOrigin() {
        OriginHolder.origin = "http://127.0.0.1:9"
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.binding.itemPrivacy.root.performClick()
        val intent = shadowOf(settings).nextStartedActivity

        val page = Robolectric.buildActivity(SettingsWebPageActivity::class.java, intent).setup().get()
        assertEquals(settings.getString(R.string.settings_privacy_policy), page.binding.topBar.topBarTitle.text.toString())
        // The expected URL is the origin set above with the privacy path appended, so changing the
        // origin means changing this string too.
        assertEquals("http://127.0.0.1:9/api/v1/privacy_agreement_view", shadowOf(page.binding.webView).lastLoadedUrl)
    }
}
