package app.player2

/** Pages of the series sheet; the ordinal is the pager index (0 intro, 1 episode list). */
enum class SeriesSheetTab {
    INTRO,
    EPISODES,
}
