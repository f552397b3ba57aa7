package videomode

/** Which kind of player a watermark is laid out for: a short-drama feed or a long video. */
enum class WatermarkMode {
    SHORT_DRAMA,
    LONG_VIDEO,
}
