package app.player4

/** The steps of a startup, in the order they are reported: start, ready, then the first frame. */
enum class StartupStage {
    STARTED,
    READY,
    FIRST_FRAME,
}
