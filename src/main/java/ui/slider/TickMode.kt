package ui.slider

/** When a [VerticalSlider] draws its tick marks. */
enum class TickMode {
    /** Ticks fade in while the thumb is dragged and out after. */
    WHILE_DRAGGING,

    /** Ticks are never drawn. */
    NEVER,
}
