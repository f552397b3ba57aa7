package app.videodetail.action

/** The buttons of the video detail action bar, one a detail action. */
enum class ButtonStyle {
    RECOMMEND,
    FOLLOW,
    DOWNLOAD,
    SWITCH_SOURCE,
    SEARCH,
    WATCH_TOGETHER,
}
