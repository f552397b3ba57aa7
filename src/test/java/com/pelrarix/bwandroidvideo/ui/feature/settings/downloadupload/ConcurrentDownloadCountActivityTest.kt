package com.pelrarix.bwandroidvideo.ui.feature.settings.downloadupload

import android.os.Looper
import app.settings.download.ConcurrentDownloadCount
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Choosing how many downloads run at once: the tapped count is checked and stored for the next visit. */
@RunWith(RobolectricTestRunner::class)
class ConcurrentDownloadCountActivityTest {

    private fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun open() = Robolectric.buildActivity(ConcurrentDownloadCountActivity::class.java).setup().get()
        .also { activity -> idleUntil { activity.adapter.options.isNotEmpty() } }

    private fun ConcurrentDownloadCountActivity.checked() = adapter.options.filter { it.selected }.map { it.count }

    @Test
    fun tappedCountIsCheckedAndShownCheckedOnTheNextVisit() {
        val last = ConcurrentDownloadCount.entries.last()
        val activity = open()
        assertEquals(ConcurrentDownloadCount.entries, activity.adapter.options.map { it.count })
        activity.binding.list.measure(0, 0)
        activity.binding.list.layout(0, 0, 1080, 1920)
        activity.binding.list.findViewHolderForAdapterPosition(ConcurrentDownloadCount.entries.size - 1)!!.itemView.performClick()
        assertEquals(listOf(last), activity.checked())
        // The next visit comes after the store holds the choice (the page's collector then clears its pending choice).
        idleUntil { activity.presenter.lastSelected == null }

        val again = open()
        idleUntil { again.checked() == listOf(last) }
        assertEquals(listOf(last), again.checked())
    }
}
