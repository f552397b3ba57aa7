package app.player

/**
 * Playback state a player reports to its listeners; Normal is the state with no player attached.
 * The order is the one the state listeners read by ordinal (1 preparing, 2 playing, 3 buffering,
 * 6 error), so Normal comes last.
 */
enum class PlayerState {
    Idle,
    Preparing,
    Playing,
    Buffering,
    Paused,
    Completed,
    Error,
    Normal,
}
