package admode

/** The kind of in-page ad slot attached on the video-detail screen. */
enum class AdType {
    FEED,
    BANNER,
}
