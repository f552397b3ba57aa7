/*
 * Span that sets a typeface on the text paint, taken either lazily from a FontWeight or from a
 * fixed Typeface, and turns off synthetic bold and skew.
 */
package ui

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * MetricAffectingSpan子类，同时控制 measureState 和 drawState
 */
internal class FontSpan : MetricAffectingSpan {

    companion object {
        private const val MODE_LAZY = 0
    }

    private val mode: Int
    private val source: Any

    constructor(fontWeight: FontWeight) {
        mode = MODE_LAZY
        source = fontWeight
    }

    constructor(typeface: Typeface) {
        mode = 1
        source = typeface
    }

    /**
     * Measuring and drawing apply the same style, so the width laid out matches the glyphs that
     * are drawn.
     */
    override fun updateMeasureState(tp: TextPaint) = applyStyle(tp)

    override fun updateDrawState(tp: TextPaint) = applyStyle(tp)

    // ========== 核心：禁止 fake bold / oblique ==========
    private fun applyStyle(paint: TextPaint) {
        when (mode) {
            MODE_LAZY -> {
                val weight = (source as FontWeight)
                paint.typeface = weight.typeface()
            }

            else -> {
                val font = source as Typeface
                paint.typeface = font
            }
        }

        // These are reset after the typeface is set, so the paint renders only the typeface's own
        // weight and slant.
        paint.isFakeBoldText = false
        paint.textSkewX = 0f
    }
}
