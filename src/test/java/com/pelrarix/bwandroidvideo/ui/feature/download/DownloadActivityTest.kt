/*
 * Inserts one download row through the app's Hilt-built database, then opens DownloadActivity and
 * taps the first row of its list. Outside manage mode, the tap starts DownloadEpisodesActivity
 * with the row's video id and title as extras. After the edit action turns on editMode, the same
 * tap only enables the delete button and starts nothing, and the storage footer is gone. The
 * session store is cleared first, so no signed-in state carries over.
 */
package com.pelrarix.bwandroidvideo.ui.feature.download

import android.os.Looper
import android.view.View
import androidx.datastore.preferences.core.edit
import app.datastore.sessionDataStore
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC.SingletonCImpl
import com.pelrarix.bwandroidvideo.core.storage.db.DownloadEntity
import com.pelrarix.bwandroidvideo.ui.feature.download.episodes.DownloadEpisodesActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The downloads screen: a completed video's row opens its episodes; in manage mode the same tap selects it for deletion instead. */
@RunWith(RobolectricTestRunner::class)
class DownloadActivityTest {

    /**
     * Runs main-looper tasks up to 200 times, 10 ms apart; on timeout it returns without failing.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun completedRowOpensEpisodesOrIsSelectedInManageMode() {
        val app = RuntimeEnvironment.getApplication() as App
        // Reaches the singleton database through the generated Hilt component, so the test writes
        // to the same store the screen reads.
        val db = (app.generatedComponent() as SingletonCImpl).appDatabaseProvider.get()
        runBlocking {
            app.sessionDataStore.edit { it.clear() }
            // Video id 7 and title "Sea" are the values the opened intent is checked against.
            db.downloadDao().insertAll(arrayListOf(DownloadEntity("a", 7, "Sea", "c", "E1", 0, "S", 0,
                "https://x/a.m3u8", 3, 1f, 100L, 100L, 100L, null, null, 0L, null, null)))
        }
        val activity = Robolectric.buildActivity(DownloadActivity::class.java).setup().get()
        val list = activity.binding.downloadList
        // Waits until the list has bound its first row, since the rows load after setup returns.
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(View.GONE, activity.binding.downloadEmpty.visibility)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(DownloadEpisodesActivity::class.java.name, opened.component!!.className)
        assertEquals(7L, opened.getLongExtra("video_id", 0))
        assertEquals("Sea", opened.getStringExtra("video_title"))

        activity.binding.navEditAction.performClick()
        // editMode is set by posted work, hence the wait. With nothing selected yet, delete starts
        // disabled.
        idleUntil { activity.editMode }
        assertFalse(activity.binding.editToolbar.editDelete.isEnabled)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { activity.binding.editToolbar.editDelete.isEnabled }
        assertTrue(activity.binding.editToolbar.editDelete.isEnabled)
        // The earlier start was already taken off the queue, so null here shows that the tap in
        // manage mode started nothing.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertEquals(View.GONE, activity.binding.storageFooter.visibility)
    }
}
