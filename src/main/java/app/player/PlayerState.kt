package app.player

/** Playback state a player reports to its listeners; Normal is the state with no player attached. */
enum class PlayerState {
    Normal,
    Idle,
    Preparing,
    Playing,
    Paused,
    Buffering,
    Completed,
    Error,
}
