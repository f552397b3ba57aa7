package app.playback3

/** How the fullscreen danmaku bar is drawn: one capsule, or a separate track. */
enum class BarMode {
    CAPSULE,
    SEPARATE;

    companion object {
        /** Used until the user picks a style, and for an unknown stored name. */
        @JvmField
        val DEFAULT = CAPSULE
    }
}
