package app.tellato

/**
 * Why the feed's current page changed and playback starts on it: a hand-off from the detail page,
 * the first page shown, a source switch, an automatic advance or a user swipe. Only a swipe may
 * delay the start.
 */
enum class PlaybackSource {
    HANDOFF,
    FIRST_SCREEN,
    SOURCE_SWITCH,
    AUTO_ADVANCE,
    SWIPE,
}
