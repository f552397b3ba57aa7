package app.playback.settings

/** The auto picture-in-picture triggers. */
enum class PipKeyItem {
    APP_LEAVE,
    PAGE_LEAVE,
    PORTRAIT_APP_LEAVE,
}
