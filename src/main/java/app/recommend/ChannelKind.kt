package app.recommend

/** Which home card a "not interested" tap came from. */
enum class ChannelKind {
    RECOMMEND,
    LARGE_MOVIE,
}
