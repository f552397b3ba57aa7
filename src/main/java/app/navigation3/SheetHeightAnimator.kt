/*
 * Applies each value from setSheetHeight's ValueAnimator to the bottom sheet container, writing it
 * to both the layout height and the BottomSheetBehavior peek height so the two stay equal while
 * the sheet resizes.
 */
package app.navigation3

import android.animation.ValueAnimator
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class SheetHeightAnimator(
    private val sheet: MoreBottomSheet,
    private val content: FrameLayout,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val h = animation.animatedValue as Int
        val lp = content.layoutParams
        lp.height = h
        content.layoutParams = lp
        val behavior = BottomSheetBehavior.from(content)
        behavior.setPeekHeight(h)
    }
}
