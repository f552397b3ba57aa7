/*
 * Checks how DetailActionBar renders its buttons. Each child is a LinearLayout whose second child
 * is the label. The label text comes from the custom label, the style's strings and the selection
 * state kept in labelSelected. Clicks report the tapped child's ButtonStyle through onActionClick.
 */
package app.detail.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.videodetail.action.ButtonStyle
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailActionButton
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailActionKey
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DetailActionBarTest {
    private val context = RuntimeEnvironment.getApplication()
    private val bar = DetailActionBar(context)

    /**
     * Reads the second child of the button at index, which these tests treat as its label.
     */
    private fun label(index: Int) = (bar.getChildAt(index) as LinearLayout).getChildAt(1) as TextView

    @Test
    fun labelsFollowSelectionCustomTextAndEmptyText() {
        bar.bindButtons(
            listOf(
                DetailActionButton(DetailActionKey.FOLLOW, label = "Track"),
                DetailActionButton(DetailActionKey.SEARCH, label = "Find"),
                DetailActionButton(DetailActionKey.DOWNLOAD, label = ""),
                DetailActionButton(DetailActionKey.RECOMMEND),
            ),
            labelsVisible = true,
            iconSize = null,
        )
        // A custom label wins over the style's strings while unselected.
        assertEquals("Track", label(0).text.toString())
        assertEquals("Find", label(1).text.toString())
        // An empty label shows nothing and hides the text view.
        assertEquals("", label(2).text.toString())
        assertEquals(View.GONE, label(2).visibility)
        // Without a label the style's own string is shown.
        assertEquals(context.getString(R.string.detail_action_recommend), label(3).text.toString())

        // A distinct selected string beats the custom label.
        bar.labelSelected[ButtonStyle.FOLLOW] = true
        // The label is redrawn by updateButton after the flag is set.
        bar.updateButton(ButtonStyle.FOLLOW)
        assertEquals(context.getString(R.string.detail_action_followed), label(0).text.toString())
    }

    @Test
    fun clicksReportTheButtonStyle() {
        val clicked = mutableListOf<ButtonStyle>()
        bar.onActionClick = { clicked += it }
        // No bindButtons call here, so the bar already holds children in DetailActionKey.entries
        // order from construction.
        bar.getChildAt(DetailActionKey.entries.indexOf(DetailActionKey.SWITCH_SOURCE)).performClick()
        assertEquals(listOf(ButtonStyle.SWITCH_SOURCE), clicked)
    }
}
