/*
 * Acts as a one-argument function whose job is chosen by kind: mapping one color channel, or
 * toggling a view's visibility.
 */
package app.ui.theme

import app.home.recommend.TagCloudViewHolder
import kotlin.math.roundToInt

class ThemeAction(
    private val target: Any,
    private val value: Int,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        val intValue = input as Int
        return when (kind) {
            0 -> {
                val f = target as (Int) -> Number
                // The input is a bit shift, so 16 takes bits 16..23 of value before mapping,
                // rounding and clamping to 0..255.
                f(value shr intValue and 0xFF).toDouble().roundToInt().coerceIn(0, 255)
            }
            else -> {
                val holder = target as TagCloudViewHolder
                // Shows the toggle (0) only when input exceeds value, treating value below 1 as 1;
                // otherwise hides it (8).
                holder.binding.toggle.visibility = if (intValue > value.coerceAtLeast(1)) 0 else 8
                Unit
            }
        }
    }
}
