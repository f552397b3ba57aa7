package app.callbacks

import app.promo.DetailPromoController

/**
 * Runs when the detail promo's reveal animation ends ([kind] is its slot; only 2 is built): the
 * offset lands exactly on [target], within the current maxOffset.
 */
class RevealEndAction(val owner: DetailPromoController, val target: Int, val kind: Int) : () -> Unit {
    override fun invoke() {
        val state = owner.offsetState
        state.currentOffset = target.coerceIn(0, state.maxOffset)
        owner.applyOffset()
    }
}
