package adtiming

/**
 * Show timer of the fullscreen player ad: how long to wait before showing it, whether it is
 * counting, and the time counted so far.
 */
class AdTimer {
    /** Time the player must run before the ad shows. */
    var delayMillis: Long = 0L

    var running: Boolean = false

    /** Time counted towards [delayMillis]; reset to 0 when the ad is dropped. */
    var elapsedMillis: Long = 0L
}
