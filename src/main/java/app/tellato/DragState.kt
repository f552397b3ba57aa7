package app.tellato

import press.PressState

/** Phase of a card's long press; sliding up at least [threshold] px while pressing locks it. */
class DragState(val threshold: Float) {
    var state: PressState = PressState.IDLE
}
