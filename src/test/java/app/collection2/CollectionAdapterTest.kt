/*
 * Binds CollectionAdapter rows directly through onCreateViewHolder and onBindViewHolder, with no
 * RecyclerView, and reads the resulting views. The two selection handlers, built on a real
 * MyCollectionActivity, are there only so the adapter can be constructed. Each test sets
 * collectionItems, playlistItems, editing and selectedIds before binding, because every row
 * reflects the values current at bind time.
 */
package app.collection2

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import app.model.MyCollectionPlaylistRow
import app.model.MyCollectionVideoRow
import app.model.NoProgress
import app.model.WatchedProgress
import app.mycollection.MyCollectionSelectionHandler
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.mycollection.MyCollectionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The collection page's list: video rows show their progress line and edit checks; playlists, when present, replace them. */
@RunWith(RobolectricTestRunner::class)
class CollectionAdapterTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val parent = FrameLayout(context)
    private val adapter = run {
        // The page's own click handlers; these tests bind rows and click nothing.
        val page = Robolectric.buildActivity(MyCollectionActivity::class.java).get()
        CollectionAdapter(MyCollectionSelectionHandler(page, 2), MyCollectionSelectionHandler(page, 3))
    }

    /**
     * Builds a video row titled v plus its id, with the given progress and remarks and fixed
     * values for the rest.
     */
    private fun video(id: Long, progress: app.model.ProgressState, remarks: String = "") =
        MyCollectionVideoRow(id, "v$id", "", remarks, progress, false)

    /**
     * The holder is created for the view type the adapter reports at that position, so video and
     * playlist rows each get their own layout.
     */
    private fun bound(position: Int): View {
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
        adapter.onBindViewHolder(holder, position)
        return holder.itemView
    }

    @Test
    fun videoRowsShowTheirProgressLineAndTheEditCheckOfSelectedRows() {
        // The four rows cover an episode label, an episode label that takes the preview format, a
        // percentage with no label, and no progress at all.
        adapter.collectionItems = listOf(
            video(1, WatchedProgress("E3", 40), remarks = "Ep 12"),
            video(2, WatchedProgress("E1 预告", 10)),
            video(3, WatchedProgress(null, 75), remarks = "  "),
            video(4, NoProgress),
        )
        adapter.editing = true
        adapter.selectedIds = setOf(1L)
        val rows = (0..3).map { bound(it) }
        val progress = rows.map { it.findViewById<android.widget.TextView>(R.id.mc_item_progress).text.toString() }

        assertEquals(listOf(
            context.getString(R.string.my_collection_progress_format, "E3", 40),
            context.getString(R.string.my_collection_progress_format_preview, "E1 预告", 10),
            context.getString(R.string.my_collection_progress_percent, 75),
            context.getString(R.string.my_collection_progress_not_started),
        ), progress)
        // Remarks of Ep 12 show the episode band, while remarks made only of spaces hide it.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(0, 2).map { rows[it].findViewById<View>(R.id.mc_item_episode_band).visibility })
        // Row 1, whose id 2 is not in selectedIds, still shows its check view while editing.
        assertEquals(View.VISIBLE, rows[1].findViewById<View>(R.id.mc_item_check).visibility)
    }

    @Test
    fun playlistsReplaceVideoRowsAndLargeCountsReadInTenThousands() {
        adapter.collectionItems = listOf(video(1, NoProgress))
        adapter.playlistItems = listOf(MyCollectionPlaylistRow(8, "p", "", 6, 15_000), MyCollectionPlaylistRow(9, "q", "", 2, 9_999))
        // With playlists present, itemCount counts only the two playlists and ignores the video
        // row.
        assertEquals(2, adapter.itemCount)

        // 15,000 is written as 1.5 in ten-thousands while 9,999 stays a plain number, so the
        // switch lies above 9,999.
        val subtitles = (0..1).map { bound(it).findViewById<android.widget.TextView>(R.id.mc_pl_subtitle).text.toString() }
        assertEquals(listOf(
            context.getString(R.string.my_collection_playlist_subtitle, 6, "1.5万"),
            context.getString(R.string.my_collection_playlist_subtitle, 2, "9999"),
        ), subtitles)
    }
}
