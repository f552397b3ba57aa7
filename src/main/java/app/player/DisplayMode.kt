package app.player

/** How the picture fills the player: whole picture in view, or filling the view with cropping. */
enum class DisplayMode {
    FIT,
    CROP_FILL,
}
