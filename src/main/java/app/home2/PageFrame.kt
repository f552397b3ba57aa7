/*
 * Pairs the outgoing and incoming title slot states for one scroll frame.
 */
package app.home2

internal data class Frame(
    val from: SlotState,
    val to: SlotState
)
