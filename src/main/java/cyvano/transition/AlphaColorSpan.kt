/*
 * Span that paints text in the given RGB color, with its own alpha replacing the color's alpha
 * bits.
 */
package cyvano.transition

import android.text.TextPaint
import android.text.style.CharacterStyle

class AlphaColorSpan(color: Int) : CharacterStyle() {
    private val color = color and 0x00FFFFFF
    var alpha = 255

    override fun updateDrawState(tp: TextPaint) {
        tp.color = (alpha shl 24) or color
    }
}
