package app.preferences

/**
 * Playback progress that the player callbacks keep up to date: the last reported position and
 * duration, the position a seek starts from (-1 for none), time played since the last reset, and
 * whether playback failed.
 */
class SeekState {
    var position: Long = 0L
    var positionMs: Long = 0L
    var durationMs: Long = 0L
    var lastPositionMs: Long = -1L
    var accumulatedMs: Long = 0L
    var failed: Boolean = false
}
