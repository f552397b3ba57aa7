package app.overscroll

/**
 * What a drag has been decided to be: not yet known, a pull at the top or at the bottom, or handed
 * back to the content to scroll.
 */
enum class AxisDecision {
    Undecided,
    Top,
    Bottom,
    HandedBack,
}
