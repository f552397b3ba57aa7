package files

/** What StateResolver tells the banner preview to do. */
enum class BannerPreviewAction {
    START,
    RESUME,
    PAUSE,
    STOP,
    RELEASE,
}
