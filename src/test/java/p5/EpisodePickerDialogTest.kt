/*
 * Shows a real EpisodePickerDialog in a Robolectric FragmentActivity with three idle episodes. It
 * records each list of episode indexes passed to onPlay and onConfirm. In normal mode a tap plays
 * that one episode. After the multiSelect toggle, taps pick and unpick episodes, and confirm hands
 * over the picked indexes, leaves multi-select and brings the footer back.
 */
package p5

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The player's download picker: a tap plays an episode, multi-select queues the picked ones. */
@RunWith(RobolectricTestRunner::class)
class EpisodePickerDialogTest {
    private val played = mutableListOf<List<Int>>()
    private val confirmed = mutableListOf<List<Int>>()
    /**
     * Indexes are zero-based, while the names run from E1 to E3 because of it + 1.
     */
    private val dialog = EpisodePickerDialog(
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get(),
        PlayerDownloadUiModel("HD", List(3) { Episode("E${it + 1}", EpisodeState.IDLE) }),
        "Download", onPlay = { played += it }, onConfirm = { confirmed += it }, onDownload = {}, onDelete = {},
    ).apply { show() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The grid is measured and laid out at a fixed 1080 by 800 so it binds its view holders.
     * Without that, findViewHolderForAdapterPosition returns null and the !! throws.
     */
    private fun tapEpisode(position: Int) {
        val grid = dialog.findViewById<RecyclerView>(R.id.grid)
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 800)
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    @Test
    fun tapPlaysAndMultiSelectConfirmsThePickedEpisodes() {
        idle()
        assertEquals("HD", dialog.findViewById<TextView>(R.id.sourceName).text.toString())
        // In normal mode, tapping position 1 plays [1] at once.
        tapEpisode(1)
        assertEquals(listOf(listOf(1)), played)

        dialog.findViewById<View>(R.id.multiSelect).performClick()
        // Taps on 0, 2 and 0 pick episode 0, pick 2 and then unpick 0, leaving only [2] for
        // confirm.
        tapEpisode(0)
        tapEpisode(2)
        tapEpisode(0)
        // While multi-select is on, the confirm button is shown and the footer is hidden.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.confirm).visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.footer).visibility)
        dialog.findViewById<View>(R.id.confirm).performClick()

        assertEquals(listOf(listOf(2)), confirmed)
        // played still holds only the first tap, so taps in multi-select mode never start
        // playback.
        assertEquals(listOf(listOf(1)), played)
        assertEquals(false, dialog.multiSelect)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.footer).visibility)
    }
}
