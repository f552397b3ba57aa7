/*
 * Drives AppUtils.renderCardTags against a FrameLayout cover that already holds one plain
 * TextView, then inspects the TagBadgeView children the call adds. badges picks out only those
 * children, so the TextView already there does not count as a badge, and the tests can check
 * separately that it survives. measured uses UNSPECIFIED specs, so a badge's size comes from the
 * badge itself, except where a laid-out cover limits its width.
 */
package app.ui.card

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import android.widget.TextView
import app.datastore.AppUtils
import com.pelrarix.bwandroidvideo.core.model.CardTag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.math.roundToInt

/** Corner tags on video card covers, as the card adapters render them: one badge per tag with text, placed in its corner and sized by its lines. */
@RunWith(RobolectricTestRunner::class)
class TagBadgeViewTest {
    private val context = RuntimeEnvironment.getApplication()
    private val density = context.resources.displayMetrics.density
    /**
     * The extra TextView stands for the cover's own content, which re-rendering must leave in
     * place at index 0.
     */
    private val cover = FrameLayout(context).apply { addView(TextView(context)) }

    private fun badges() = (0 until cover.childCount).map { cover.getChildAt(it) }.filterIsInstance<TagBadgeView>()

    private fun View.measured(): Pair<Int, Int> {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        return measuredWidth to measuredHeight
    }

    @Test
    fun eachTagWithTextGetsABadgeInItsCorner() {
        AppUtils.renderCardTags(listOf(
            CardTag(text = "独播", textColor = "#FF0000", inset = 4),
            CardTag(position = CardTag.POSITION_TOP_RIGHT, text = "VIP", subText = "4K"),
            CardTag(text = ""),
        ), cover)

        // Three tags give two badges, because the tag with empty text adds none.
        val (left, right) = badges()
        assertEquals(Color.RED, left.titlePaint.color)
        assertEquals("VIP 4K", right.contentDescription)
        val leftParams = left.layoutParams as FrameLayout.LayoutParams
        assertEquals(Gravity.START or Gravity.TOP, leftParams.gravity)
        // inset = 4 is in dp and becomes both the top and start margins after rounding; for
        // example 4 × 2.625 = 10.5 rounds to 11.
        assertEquals((4 * density).roundToInt() to (4 * density).roundToInt(), leftParams.topMargin to leftParams.marginStart)
        assertEquals(Gravity.END or Gravity.TOP, (right.layoutParams as FrameLayout.LayoutParams).gravity)
        // One line is 18dp high, two lines 30dp.
        assertEquals((18 * density).toInt() to (30 * density).toInt(), left.measured().second to right.measured().second)
    }

    @Test
    fun renderingAgainReplacesOnlyTheBadges() {
        val other = cover.getChildAt(0)
        AppUtils.renderCardTags(listOf(CardTag(text = "A"), CardTag(text = "B")), cover)
        AppUtils.renderCardTags(listOf(CardTag(text = "C")), cover)

        // Two children remain, the original TextView and one badge, so both earlier badges were
        // removed rather than kept alongside the new one.
        assertEquals(2, cover.childCount)
        assertSame(other, cover.getChildAt(0))
        assertEquals("C", badges().single().contentDescription)
        // An empty list removes every badge and leaves only the TextView.
        AppUtils.renderCardTags(emptyList(), cover)
        assertEquals(1, cover.childCount)
    }

    @Test
    fun aBadgeTakesAtMostThreeFifthsOfTheCoverAndNothingWithoutText() {
        AppUtils.renderCardTags(listOf(CardTag(text = "超长的独家首播标签文字超长的独家首播标签文字")), cover)
        // Laying the cover out 40px wide sets the limit: three fifths of 40 is 24, and the long
        // text reaches it.
        cover.layout(0, 0, 40, 40)
        assertEquals(24, badges().single().measured().first)

        val badge = TagBadgeView(context)
        // A badge without a CardTag tag, or with a tag whose text is empty, measures 0 by 0.
        assertEquals(0 to 0, badge.measured())
        badge.setTag(CardTag(text = ""))
        assertEquals(0 to 0, badge.measured())
    }
}
