/*
 * Seeds the playback history through the repository taken from the Hilt component, then opens the
 * history activity. It waits for the adapter to show the rows, then drives edit, select-all and
 * delete through clicks. The expected three rows are the two watched videos under one date header.
 */
package com.pelrarix.bwandroidvideo.ui.feature.history

import android.os.Looper
import android.view.View
import app.history.sync.DateHeader
import app.history.sync.Video
import app.history.sync.WatchHistorySample
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The watch history screen: lists what was watched under a date header; edit, select all and delete empty it. */
@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {

    /**
     * Polls up to 500 times with 20 ms sleeps, about ten seconds, because the list fills off the
     * main thread. It returns on timeout without failing.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Saves progress synchronously with runBlocking, so both entries exist before the activity is
     * built.
     */
    private fun watch(videoId: Long, title: String) = runBlocking {
        val component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        component.playbackHistoryRepositoryProvider.get().saveProgress(
            WatchHistorySample(videoId, title, "", 0, "s", 0, "E1", 12, 30_000, 60_000))
    }

    @Test
    fun watchedVideosAreListedAndDeletedFromTheScreen() {
        watch(1, "First")
        watch(2, "Second")
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        // A lambda, so each read sees the adapter's current items.
        val rows = { activity.historyAdapter.items }
        // Two videos plus one DateHeader make 3 rows; the header must come first.
        idleUntil { rows().size == 3 }
        assertTrue(rows().first() is DateHeader)
        assertEquals(setOf("First", "Second"), rows().filterIsInstance<Video>().map { it.item.title }.toSet())
        assertEquals(View.GONE, activity.binding.historyEmpty.visibility)

        activity.binding.historyEdit.performClick()
        assertEquals(View.VISIBLE, activity.binding.historyFooter.visibility)
        activity.binding.historySelectAll.performClick()
        assertTrue(activity.binding.historyDelete.isEnabled)
        activity.binding.historyDelete.performClick()
        // Checked right after the click with no idling, so the delete must update the adapter at
        // once.
        assertTrue(rows().isEmpty())
        assertEquals(View.VISIBLE, activity.binding.historyEmpty.visibility)
    }
}
