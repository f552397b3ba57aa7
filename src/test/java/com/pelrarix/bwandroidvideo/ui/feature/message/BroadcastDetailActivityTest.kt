/*
 * Builds BroadcastDetailActivity straight from an intent's extras, with no network, and reads the
 * HTML last passed to the web view through its Robolectric shadow. The title view shows the
 * channel extra. When both are given, content_html is used and content_text is ignored; text alone
 * is HTML-escaped and wrapped in a paragraph.
 */
package com.pelrarix.bwandroidvideo.ui.feature.message

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A broadcast's article comes from the list's extras: its HTML as is, or its text escaped into a paragraph, under its channel. */
@RunWith(RobolectricTestRunner::class)
class BroadcastDetailActivityTest {
    private fun page(vararg extras: Pair<String, String>): Pair<BroadcastDetailActivity, String> {
        // created_at goes in as a Long on every intent, so each page has a timestamp even though
        // the callers pass only strings.
        val intent = Intent(RuntimeEnvironment.getApplication(), BroadcastDetailActivity::class.java).putExtra("created_at", 1_765_000_000L)
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        val activity = Robolectric.buildActivity(BroadcastDetailActivity::class.java, intent).setup().get()
        // lastLoadDataWithBaseURL records the last loadDataWithBaseURL call, and its data is the
        // full HTML document the page built.
        return activity to shadowOf(activity.binding.bdWeb).lastLoadDataWithBaseURL.data
    }

    @Test
    fun htmlIsShownAsIsAndTextIsEscaped() {
        val (activity, html) = page("channel" to "System notices", "title" to "Winter", "content_html" to "<p>Every <b>Friday</b></p>", "content_text" to "ignored")
        assertEquals("System notices", activity.binding.bdTitle.text.toString())
        assertTrue(html.contains("<p>Every <b>Friday</b></p>") && !html.contains("ignored"))
        // Worked example: "a < b & c" becomes "<p>a &lt; b &amp; c</p>". This page is given no
        // channel.
        assertTrue(page("title" to "Rules", "content_text" to "a < b & c").second.contains("<p>a &lt; b &amp; c</p>"))
    }
}
