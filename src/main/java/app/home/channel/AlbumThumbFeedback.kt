package app.home.channel

/** The confirmation the channel page shows after a follow or reservation toggle succeeded. */
enum class AlbumThumbFeedback {
    DAILY_FOLLOW_ON,
    DAILY_FOLLOW_OFF,
    LARGE_MOVIE_FOLLOW_ON,
    LARGE_MOVIE_FOLLOW_OFF,
    RESERVE_ON,
    RESERVE_OFF,
}
