package app.overscroll

/**
 * Which edges of a scroll container get the overscroll drag and bounce. Callers pass dragFlags()
 * for the top-edge switches of EdgeOverscrollConfig and bounceFlags() for the bottom-edge ones.
 */
enum class ScrollDirection {
    NONE,
    TOP,
    BOTTOM,
    BOTH,
    ;

    /** True when the top edge reacts. */
    fun dragFlags(): Boolean = this == TOP || this == BOTH

    /** True when the bottom edge reacts. */
    fun bounceFlags(): Boolean = this == BOTTOM || this == BOTH
}
