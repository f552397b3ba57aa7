package app.playback.settings

/** The basic playback switches the user can toggle without confirmation. */
enum class BasicPreference {
    AUTO_SKIP_INTRO_OUTRO,
    SHOW_THUMBNAIL_ON_SEEK,
    ENABLE_LONG_PRESS,
    FULLSCREEN_DANMAKU_SEPARATE,
}
