/*
 * Exercises HistoryAdapter on its own, with no RecyclerView, by creating and binding one holder
 * per position through row. The tests set the adapter's items, selectionMode and selectedIds
 * before binding, and every row built afterwards reflects them. A click on a bound row goes to the
 * lambda given to the constructor, which records the item in clicked.
 */
package app.ui.history2

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.history.sync.DateHeader
import app.history.sync.HistoryItem
import app.history.sync.VideoItem2
import com.pelrarix.bwandroidvideo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The watch-history page's rows: date headers, video rows with episode band and selection marks, clicks handed to the page. */
@RunWith(RobolectricTestRunner::class)
class HistoryAdapterTest {
    private val clicked = mutableListOf<HistoryItem>()
    private val adapter = HistoryAdapter { clicked += it }
    private val parent = FrameLayout(RuntimeEnvironment.getApplication())

    /**
     * Only id and totalEp vary; the other fields are fixed so the assertions can name them.
     */
    private fun item(id: String, totalEp: String?) = HistoryItem(id, 1L, "Title $id", "", "看到第2集", "手机 · 10:00", totalEp, 0L)

    private fun row(position: Int): View {
        // Asking getItemViewType for the position first means a DateHeader position gets the
        // header layout and a VideoItem2 position gets the video layout.
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
        adapter.onBindViewHolder(holder, position)
        return holder.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Reads, through Robolectric's shadow, which drawable resource the check ImageView's drawable
     * was created from.
     */
    private fun View.checkIcon() = shadowOf(findViewById<ImageView>(R.id.item_check).drawable).createdFromResId

    @Test
    fun headersAndVideoRowsAreBound() {
        adapter.items = listOf(DateHeader("今天"), VideoItem2(item("a", "全12集")), VideoItem2(item("b", " ")))

        assertEquals("今天", row(0).text(R.id.section_label))
        val a = row(1)
        assertEquals(listOf("Title a", "看到第2集", "手机 · 10:00", "全12集"), listOf(R.id.item_title, R.id.item_watch_info, R.id.item_device_time, R.id.item_total_ep).map { a.text(it) })
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.item_episode_band).visibility)
        // A total-episode text made of only a space hides the episode band, while real text shows
        // it.
        assertEquals(View.GONE, row(2).findViewById<View>(R.id.item_episode_band).visibility)
        // Outside selection mode the check mark is hidden.
        assertEquals(View.GONE, a.findViewById<View>(R.id.item_check).visibility)

        a.performClick()
        assertEquals(listOf("a"), clicked.map { it.localId })
    }

    @Test
    fun editingShowsWhichRowsAreSelected() {
        adapter.items = listOf(VideoItem2(item("a", null)), VideoItem2(item("b", null)))
        adapter.selectionMode = true
        adapter.selectedIds = setOf("b")

        assertEquals(View.VISIBLE, row(0).findViewById<View>(R.id.item_check).visibility)
        // Row 0 is not selected and shows the outline icon; row 1, whose id is in selectedIds,
        // shows the filled icon.
        assertEquals(R.drawable.ic_check_circle_outline to R.drawable.ic_check_circle_fill, row(0).checkIcon() to row(1).checkIcon())
    }
}
