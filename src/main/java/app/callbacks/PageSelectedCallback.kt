package app.callbacks

import android.view.View
import app.promo.DetailPromoController

/**
 * The detail promo banner's layout listener ([kind] is the listener's slot; only 3 is built):
 * a new banner height becomes the reveal's maxOffset, and the shown part stays within it.
 */
class PageSelectedCallback(val owner: DetailPromoController, val kind: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        val height = (bottom - top).coerceAtLeast(0)
        val state = owner.offsetState
        if (height == state.maxOffset) return
        state.maxOffset = height
        state.currentOffset = state.currentOffset.coerceIn(0, height)
        owner.applyOffset()
    }
}
