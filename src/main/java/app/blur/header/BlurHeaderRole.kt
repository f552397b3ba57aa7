package app.blur.header

/** Which layer of a blurred header a [BlurHeaderView] draws: the background behind, or the cover on top. */
internal enum class BlurHeaderRole {
    BACKGROUND,
    COVER,
}
