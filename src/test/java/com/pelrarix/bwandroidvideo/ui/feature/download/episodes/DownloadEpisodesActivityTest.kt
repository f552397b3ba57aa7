/*
 * Writes one real file into filesDir and inserts two download rows for video 7. One row points at
 * that file and the other at a path that does not exist. DownloadEpisodesActivity then opens with
 * the video id and title as extras. Once the adapter holds both EpisodeRow items, the list is laid
 * out by hand so view holders exist. Tapping the missing-file episode must start nothing. Tapping
 * the present one must start OfflinePlayerActivity with the file path and download id. The missing
 * one is tapped first, so a start from the second tap cannot be mistaken for one from the first.
 */
package com.pelrarix.bwandroidvideo.ui.feature.download.episodes

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.ListAdapter
import app.episode2.EpisodeRow
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC.SingletonCImpl
import com.pelrarix.bwandroidvideo.core.storage.db.DownloadEntity
import com.pelrarix.bwandroidvideo.ui.feature.download.player.OfflinePlayerActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A downloaded video's episodes show their watch progress; tapping one whose file is on disk plays it offline; one whose file is gone opens nothing. */
@RunWith(RobolectricTestRunner::class)
class DownloadEpisodesActivityTest {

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
    fun episodeWithItsFilePlaysOfflineAndOneWithoutOpensNothing() {
        val app = RuntimeEnvironment.getApplication() as App
        // Creates the file on disk, so the first episode's path exists.
        val file = File(app.filesDir, "e0.mp4").apply { writeText("video") }
        // Ids take the form 7_0_<episode>, which the tap helper uses to find rows. Only the
        // episode number and the file path differ between the two rows.
        fun row(episode: Int, path: String) = DownloadEntity("7_0_$episode", 7, "Sea", "", "E$episode", episode, "s", 0, "u",
            3, 1f, 5L, 5L, 1L, null, path, 0L, null, null)
        runBlocking {
            (app.generatedComponent() as SingletonCImpl).appDatabaseProvider.get().downloadDao()
                .insertAll(arrayListOf(row(0, file.path), row(1, File(app.filesDir, "gone.mp4").path)))
        }
        val activity = Robolectric.buildActivity(DownloadEpisodesActivity::class.java,
            Intent(app, DownloadEpisodesActivity::class.java).putExtra("video_id", 7L).putExtra("video_title", "Sea")).setup().get()
        val list = activity.binding.episodesList
        // A lambda, so each call reads the adapter's current list, which changes as rows arrive.
        val rows = { (list.adapter as ListAdapter<*, *>).currentList }
        // The adapter list may hold other kinds of row, so only EpisodeRow items are counted.
        idleUntil { rows().count { it is EpisodeRow } == 2 }
        // A manual 1080 by 1920 measure and layout gives the list room to bind its rows as view
        // holders before they are looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // A downloaded episode not yet watched says so (its line is the watch progress, not a download state).
        val first = list.findViewHolderForAdapterPosition(rows().indexOfFirst { it is EpisodeRow })!!.itemView
        assertEquals("Not watched", first.findViewById<android.widget.TextView>(com.pelrarix.bwandroidvideo.R.id.episode_subtitle).text.toString())
        fun tap(id: String) {
            // Finds the position by download id rather than assuming an order, since non-episode
            // rows may sit in the list.
            val position = rows().indexOfFirst { it is EpisodeRow && it.item.id == id }
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            // A fixed 30 rounds of idling rather than a condition, since the missing-file tap
            // should start nothing and there is nothing to wait for.
            repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        }

        tap("7_0_1")
        assertNull(shadowOf(activity).nextStartedActivity)

        tap("7_0_0")
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(OfflinePlayerActivity::class.java.name, opened.component!!.className)
        assertEquals(file.path, opened.getStringExtra("local_path"))
        assertEquals("7_0_0", opened.getStringExtra("download_id"))
    }
}
