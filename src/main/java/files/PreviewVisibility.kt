package files

/** How much of the banner preview's host is on screen. */
enum class PreviewVisibility {
    VISIBLE,
    OBSCURED,
    GONE,
}
