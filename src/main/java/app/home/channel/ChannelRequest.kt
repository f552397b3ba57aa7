package app.home.channel

/** Which channel row a follow toggle came from; it picks the feedback shown afterwards. */
enum class ChannelRequest {
    DAILY,
    LARGE_MOVIE,
}
