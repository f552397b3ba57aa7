/*
 * Styles and measures text that is split into token ranges and the gaps between them. Both walks
 * go through the ranges in order with a cursor. Gaps get the regular weight or otherPaint, and
 * token ranges get the default typeface or latinPaint. Any tail after the last range is handled
 * like a gap.
 */
package ui

import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import app.media.helpers.AppUtils
import spans.SpanFactory
import tokens.TextTokens

/**
 * 字体处理工具
 */
object MixedFontText {

    /**
     * Ranges are assumed ascending and non-overlapping; with no tokens, the whole text, if not
     * empty, gets one regular span.
     */
    fun applyFallbackSpans(text: CharSequence): SpannableString {
        val spannable = SpannableString(text)
        val tokens = TextTokens.extractTokens(text)

        var index = 0

        for (range in tokens) {
            val start = range.first
            if (start > index) {
                spannable.setSpan(
                    SpanFactory.regularFontWeight(),
                    index,
                    start,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // A new span is made for each range, since setting the same span object again on a
            // Spannable moves it instead of adding it.
            val fallbackSpan = FontSpan(getDefaultTypeface())
            // range.last is inclusive, so the span ends one past it: first=2, last=4 covers chars 2..4 as
            // [2, 5).
            val end = range.last + 1
            spannable.setSpan(fallbackSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            index = end
        }
        if (index < text.length) {
            spannable.setSpan(
                SpanFactory.regularFontWeight(),
                index,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    /**
     * Uses medium weight 500 on API 28 and up, falling back to Typeface.DEFAULT if creation
     * throws; it is built once on first use.
     */
    private val lazyTypeface = AppUtils.createUnsafeLazy {
        if (Build.VERSION.SDK_INT >= 28) runCatching {
                Typeface.create(Typeface.DEFAULT, 500, false)
            }.getOrElse {
                Typeface.DEFAULT
            } else {
                Typeface.DEFAULT
            }
    }

    fun getDefaultTypeface(): Typeface {
        return lazyTypeface.value
    }

    /**
     * 统一的文本测量
     */
    fun measureMixedText(
        text: String,
        tokens: List<IntRange>,
        latinPaint: TextPaint,
        otherPaint: TextPaint,
    ): Float {
        var width = 0f
        var index = 0
        for (range in tokens) {
            val start = range.first
            if (start > index) {
                width += otherPaint.measureText(text, index, start)
            }
            val end = range.last + 1
            width += latinPaint.measureText(text, range.first, end)
            index = end
        }
        // Text after the last token, or all of it when tokens is empty, is measured with
        // otherPaint.
        if (index < text.length) {
            width += otherPaint.measureText(text, index, text.length)
        }
        return width
    }
}
