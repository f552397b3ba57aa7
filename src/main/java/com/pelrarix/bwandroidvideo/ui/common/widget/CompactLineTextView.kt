/*
 * Trims surplus line height from single-line text views and shifts the glyphs to fit the smaller
 * box. onMeasure shrinks the measured height when the one-line layout is taller than 1.2 times the
 * text size; getCenteringOffset then works out how far to move the line upward, and onDraw and
 * getBaseline both apply that same shift. getSingleLineHeight gates all of it, returning null in
 * the cases where the trim must not apply. The init block and setTypeface adjust font weight and
 * bold handling.
 */
package com.pelrarix.bwandroidvideo.ui.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import kotlin.math.ceil
import ui.TypefaceCache

open class CompactLineTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {
    /**
     * Reused buffer, so getCenteringOffset allocates nothing on each draw.
     */
    private val fontMetrics: Paint.FontMetricsInt = Paint.FontMetricsInt()

    init {
        // Runs only on API 28 and above, where Typeface.create takes a weight; index 0 is
        // textFontWeight and index 1 is textStyle, matching FONT_ATTRS.
        if (Build.VERSION.SDK_INT >= 28 && attrs != null) {
            val arr = context.obtainStyledAttributes(attrs, FONT_ATTRS)
            val weight = arr.getInt(0, -1)
            val style = arr.getInt(1, 0)
            arr.recycle()
            // A missing (-1) or zero weight leaves the typeface alone; otherwise it is rebuilt
            // only when its weight differs, with the italic argument taken from one bit of the
            // style read above, and super is called so the override below is skipped.
            if (weight > 0) {
                val current = typeface
                if (current == null || current.weight != weight) {
                    super.setTypeface(Typeface.create(typeface, weight, (style and 2) != 0))
                }
            }
        }
    }

    /**
     * Returns null whenever the trim should not apply, so callers fall back to default behaviour:
     * no layout yet, other than exactly one line, hint shown instead of text, marquee,
     * auto-sizing, or any compound drawable.
     */
    fun getSingleLineHeight(): Int? {
        val layout = layout ?: return null
        if (layout.lineCount != 1) {
            return null
        }
        if (text.isNullOrEmpty() && !hint.isNullOrEmpty()) {
            return null
        }
        if (ellipsize == TextUtils.TruncateAt.MARQUEE) {
            return null
        }
        if (TextViewCompat.getAutoSizeTextType(this) != 0) {
            return null
        }
        if (compoundDrawablesRelative.any { it != null }) {
            return null
        }
        val singleLineHeight = layout.getLineBottom(0) - layout.getLineTop(0)
        return singleLineHeight
    }

    /**
     * Returns zero or a negative shift. Example: a 24 px line in a 20 px content area gives excess
     * 4; with 3 px spare above the ascent and 1 px below the descent the gap is 4, so the result
     * is -(4 * 3 / 4) = -3 px.
     */
    fun getCenteringOffset(): Float {
        val singleLineHeight = getSingleLineHeight() ?: return 0f
        val contentHeight = height - compoundPaddingTop - compoundPaddingBottom
        val excess = singleLineHeight - contentHeight
        if (excess <= 0) {
            return 0f
        }
        val layout = layout ?: return 0f
        paint.getFontMetricsInt(fontMetrics)
        val baseLine = layout.getLineBaseline(0)
        val extra = excess.toFloat()
        // Spare space below the descent and above the ascent, each clamped at zero, add up to
        // effectiveGap.
        val descentOverflow = layout.getLineBottom(0) - baseLine
        val ascentRoom = -fontMetrics.ascent
        val descentRoom = fontMetrics.descent
        val effectiveGap = (
            (descentOverflow - descentRoom).coerceAtLeast(0) +
                (baseLine - layout.getLineTop(0) - ascentRoom).coerceAtLeast(
                    0
                )
            )
        return -when {
            excess <= 0 -> {
                0.0f
            }

            // With no spare space, the excess is split evenly above and below.
            effectiveGap <= 0 -> {
                extra / 2.0f
            }

            // If the excess fits in the spare space, the top gap's share of it is taken; otherwise
            // the whole top gap plus half the rest, e.g. excess 6, gap 4, top 3 gives 1 + 3 = 4.
            excess <= effectiveGap -> {
                extra *
                    (baseLine - layout.getLineTop(0) - ascentRoom).coerceAtLeast(0).toFloat() / effectiveGap
            }

            else -> {
                (extra - effectiveGap) / 2.0f + (baseLine - layout.getLineTop(0) - ascentRoom).coerceAtLeast(
                    0
                )
                    .toFloat()
            }
        }
    }

    /**
     * A negative baseline means none and passes through; otherwise the draw shift is added so
     * baseline alignment matches the moved text.
     */
    override fun getBaseline(): Int {
        val rawBaseline = super.getBaseline()
        return if (rawBaseline < 0) {
            rawBaseline
        } else {
            rawBaseline + this.getCenteringOffset()
                .toInt()
        }
    }

    /**
     * Bold on a null, default or sans-serif typeface swaps in TypefaceCache.boldFont instead of
     * letting the platform derive bold; any other case goes through unchanged.
     */
    override fun setTypeface(tf: Typeface?, style: Int) {
        val resolved = if (style == Typeface.BOLD && (tf == null || tf == Typeface.DEFAULT || tf == Typeface.DEFAULT_BOLD || tf == Typeface.SANS_SERIF)) {
            TypefaceCache.boldFont.value
        } else {
            null
        }
        if (resolved != null) {
            super.setTypeface(resolved)
        } else {
            super.setTypeface(tf, style)
        }
    }

    /**
     * A non-zero shift bypasses super.onDraw and draws the text layout directly, translated by the
     * compound padding plus the offset.
     */
    protected override fun onDraw(canvas: Canvas) {
        val offset = this.getCenteringOffset()
        if (offset == 0.0f) {
            super.onDraw(canvas)
        } else {
            val layout = layout ?: return
            // Colour and drawable state are copied to the paint first, since layout.draw paints
            // with it as it stands.
            paint.color = currentTextColor
            paint.drawableState = drawableState
            canvas.save()
            canvas.translate(
                compoundPaddingLeft.toFloat(),
                compoundPaddingTop.toFloat() + offset
            )
            layout.draw(canvas)
            canvas.restore()
        }
    }

    /**
     * Example: textSize 14 gives ceil(16.8) = 17; a 20 px line overshoots by 3, so a 40 px
     * measured height becomes 37, but never below suggestedMinimumHeight.
     */
    protected override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // For the height mode compared here the parent's size is kept untouched.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == 1073741824) {
            return
        }
        val singleLineHeight = this.getSingleLineHeight()
        if (singleLineHeight != null) {
            // A height already below padding plus one line is left alone.
            if (measuredHeight < compoundPaddingTop + compoundPaddingBottom + singleLineHeight) {
                return
            }
            val fontLineHeight = ceil(textSize.times(1.2f).toDouble())
                .toFloat()
                .toInt()
            val overshoot = singleLineHeight - fontLineHeight
            if (overshoot <= 0) {
                return
            }
            val reducedHeight = measuredHeight - overshoot
            val clampedHeight = if (suggestedMinimumHeight > reducedHeight) suggestedMinimumHeight else reducedHeight
            if (clampedHeight < measuredHeight) {
                setMeasuredDimension(getMeasuredWidthAndState(), clampedHeight)
            }
        }
    }

    companion object {
        /**
         * The order here sets the indices 0 and 1 read in init.
         */
        private val FONT_ATTRS = intArrayOf(android.R.attr.textFontWeight, android.R.attr.textStyle)
    }
}
