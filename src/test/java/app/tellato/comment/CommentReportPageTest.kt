/*
 * Exercises the comment report page directly on a CoordinatorLayout set as the activity's content,
 * with a callback that records each submit as comment, reason and description. One test shows that
 * submit does nothing until a reason is picked, and that the description is trimmed, or sent as
 * none when blank. The other shows that the description limit counts code points, so an emoji
 * takes one place.
 */
package app.tellato.comment

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentReportReason
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The comment report page of the short-drama comment sheet: a reason is required, the description is capped at 200 characters and sent trimmed. */
@RunWith(RobolectricTestRunner::class)
class CommentReportPageTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val sent = mutableListOf<List<Any?>>()
    /**
     * The callback keeps each submit's arguments as a list, so the assertions can compare all
     * three at once.
     */
    private val page = CommentReportPage(CoordinatorLayout(activity).also { activity.setContentView(it) }, 600) { c, r, d -> sent += listOf(c, r, d) }
    private val comment = VideoCommentItem(
        7, 1L, "n", null, "c", 0, 0, "", null, null, false, null, false, false, null, null, false,
    )

    @Test
    fun submitNeedsAReasonAndSendsTheTrimmedDescription() {
        // The page reports against whichever comment is selected, so that comment is set before
        // any submit.
        page.selectedComment = comment
        page.binding.sdcrSubmit.performClick()
        // A submit with no reason chosen disables the button and sends nothing.
        assertFalse(page.binding.sdcrSubmit.isEnabled)
        assertTrue(sent.isEmpty())

        // reasonViews pairs each reason view with its reason, so the Abuse view is found by its
        // reason and not by its position.
        val abuse = page.reasonViews.single { it.second == VideoCommentReportReason.ABUSE }.first
        abuse.performClick()
        page.binding.sdcrDesc.setText("  rude words  ")
        page.binding.sdcrSubmit.performClick()

        assertTrue(page.binding.sdcrSubmit.isEnabled)
        // Exactly one reason view is selected after the tap.
        assertEquals(listOf(abuse), page.reasonViews.filter { it.first.isSelected }.map { it.first })
        assertEquals(listOf<Any?>(comment, VideoCommentReportReason.ABUSE, "rude words"), sent.single())
        // A blank description goes out as none.
        page.binding.sdcrDesc.setText("   ")
        page.binding.sdcrSubmit.performClick()
        assertEquals(null, sent.last()[2])
    }

    @Test
    fun descriptionStopsAt200CharactersCountingAnEmojiAsOne() {
        // One emoji written as a surrogate pair: two chars but one code point.
        val emoji = "\uD83D\uDE00"
        page.binding.sdcrDesc.setText("a".repeat(198))
        // 198 letters plus three emoji would be 201 code points, so the third emoji is dropped and
        // 200 code points (202 chars) are left.
        page.binding.sdcrDesc.append(emoji + emoji + emoji)

        assertEquals("a".repeat(198) + emoji + emoji, page.binding.sdcrDesc.text.toString())
        assertEquals(activity.getString(R.string.short_drama_report_description_count, 200, 200), page.binding.sdcrDescCounter.text.toString())
        // Full: nothing more goes in.
        page.binding.sdcrDesc.append("b")
        // The length is checked in code points, the unit the limit counts.
        assertEquals(200, Character.codePointCount(page.binding.sdcrDesc.text, 0, page.binding.sdcrDesc.text.length))
    }

}
