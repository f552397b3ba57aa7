package app.banner

/** How a new banner replaces the current one. */
enum class TransitionType {
    SLIDE,
}
