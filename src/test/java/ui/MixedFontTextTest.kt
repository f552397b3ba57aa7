package ui

import android.text.Spanned
import android.text.TextPaint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tokens.TextTokens

/** Membership prices in mixed fonts: the Latin runs (digits, signs) in the fallback face, the rest in the regular weight; widths measured the same way. */
@RunWith(RobolectricTestRunner::class)
class MixedFontTextTest {
    private fun Spanned.faces(): List<Triple<Int, Int, Any?>> = getSpans(0, length, FontSpan::class.java).map { span ->
        val paint = TextPaint().apply { isFakeBoldText = true; textSkewX = -0.25f }
        span.updateDrawState(paint)
        assertFalse(paint.isFakeBoldText || paint.textSkewX != 0f)
        Triple(getSpanStart(span), getSpanEnd(span), paint.typeface)
    }.sortedBy { it.first }

    @Test
    fun latinRunsGetTheFallbackFaceAndTheRestTheRegularWeight() {
        val regular = FontWeight.REGULAR.typeface()
        val faces = MixedFontText.applyFallbackSpans("¥19.9/月 起").faces()

        assertEquals(listOf(0 to 1, 1 to 6, 6 to 9), faces.map { it.first to it.second })
        assertSame(regular, faces[0].third)
        assertSame(MixedFontText.getDefaultTypeface(), faces[1].third)
        assertSame(regular, faces[2].third)
        // Text without a Latin run is regular throughout.
        assertEquals(listOf(Triple(0, 2, regular)), MixedFontText.applyFallbackSpans("会员").faces())
    }

    /** A paint whose every character is [perChar] wide. */
    private class FixedPaint(val perChar: Float) : TextPaint() {
        override fun measureText(text: String, start: Int, end: Int) = (end - start) * perChar
    }

    @Test
    fun widthAddsTokensInTheLatinPaintAndGapsInTheOther() {
        val text = "¥19.9/月"
        // One gap character each side at 10, five Latin characters at 3.
        assertEquals(35f, MixedFontText.measureMixedText(text, TextTokens.extractTokens(text), FixedPaint(3f), FixedPaint(10f)), 0.001f)
    }
}
