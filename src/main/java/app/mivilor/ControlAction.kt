package app.mivilor

/** The playback control actions of the room protocol ("play", "pause", "seek", ...). */
enum class ControlAction {
    PLAY,
    PAUSE,
    SEEK,
    CHANGE_CHAPTER,
    CHANGE_SOURCE,
}
