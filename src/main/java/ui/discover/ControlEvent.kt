package ui.discover

/**
 * Where a touch on the stack-flow carousel stands: no touch, down but not yet moved past the
 * slop, dragging the cards, or lifted while the cards settle.
 */
enum class ControlEvent {
    IDLE,
    UNDECIDED,
    DRAGGING,
    RELEASED,
}
