package app.player.skip

/** Which segment the skip dialog is editing: the intro (opening) or the outro (ending). */
enum class SkipSegmentType {
    INTRO,
    OUTRO,
}
