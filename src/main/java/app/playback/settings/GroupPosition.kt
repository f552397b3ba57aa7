package app.playback.settings

/** Where a row sits in its group; picks the row background and whether a divider shows under it. */
enum class GroupPosition {
    TOP,
    MIDDLE,
    BOTTOM,
    SINGLE,
}
