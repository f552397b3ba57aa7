package app.slot

import app.tellato.detail2.PanelBridge
import kotlin.math.abs

/**
 * Scores a slot by its index's distance from target; lower cost is better.
 */
class SlotCostFunction(
    private val owner: PanelBridge,
    private val target: Int,
    private val mode: Int,
) : Function1<Int, Int> {
    override fun invoke(slot: Int): Int {
        // Throws if slot has no entry in owner.slotIndices.
        val candidateIndex = owner.slotIndices[slot]!!
        // With target 5, index 5 costs 0, 6 costs 1, 4 costs 2, and 7 costs 5.
        return if (mode == 0) {
            // Exact match costs least, then the next index, then the previous one; farther ones cost more.
            when (val diff = candidateIndex - target) {
                -1 -> 2
                0 -> 0
                1 -> 1
                else -> abs(diff) + 3
            }
        } else {
            // Any nonzero mode uses plain distance.
            abs(candidateIndex - target)
        }
    }
}
