/*
 * Gives a view a rounded-rect outline with the given radius. Modes 0, 1 and 2 round all four
 * corners, and any other mode rounds only the bottom ones.
 */
package app.home.indicator

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundedOutlineProvider(
    private val radius: Float,
    private val mode: Int,
) : ViewOutlineProvider() {
    /**
     * Defaults to mode 0, which rounds all four corners.
     */
    constructor(radius: Float) : this(radius, 0)

    override fun getOutline(view: View, outline: Outline) {
        when (mode) {
            0, 1, 2 -> outline.setRoundRect(
                0,
                0,
                view.width,
                view.height,
                radius,
            )

            // Starts the rect above the view so only the bottom corners show rounded.
            else -> outline.setRoundRect(
                0,
                -radius.toInt(),
                view.width,
                view.height,
                radius,
            )
        }
    }
}
