package app.home.indicator

/** The axis a touch gesture has locked to; UNDECIDED until it moves past the touch slop. */
enum class ScrollDirection {
    UNDECIDED,
    VERTICAL,
    HORIZONTAL,
}
