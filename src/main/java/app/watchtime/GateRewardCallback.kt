package app.watchtime

/**
 * Tick state of a play-ping tracker: the position seen on the last pass (null after a stop), the
 * advancing passes counted since the last report, and the callback each batch is reported to.
 */
class GateRewardCallback {
    var lastPositionMs: Long? = null
    var count: Int = 0
    var onThreshold: Any? = null
}
