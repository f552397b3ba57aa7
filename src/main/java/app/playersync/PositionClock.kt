package app.playersync

/**
 * The anchor that player positions are extrapolated from, all in milliseconds: [startTimeNanos]
 * is the last anchored position, [endTimeNanos] the clock reading taken with it, [elapsedNanos]
 * a seek target still being waited for and [lastUpdateNanos] the clock reading when that target
 * was set. -1 marks a position as unset.
 */
class PositionClock {
    var startTimeNanos = -1L
    var endTimeNanos = 0L
    var elapsedNanos = -1L
    var lastUpdateNanos = 0L
}
