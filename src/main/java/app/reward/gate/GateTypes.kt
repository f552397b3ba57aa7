package app.reward.gate

/** Whether playback may start at once or must wait for a rewarded ad. */
enum class GateDecision {
    OPEN,
    REQUIRE_AD,
}

/** Result of a finished rewarded-ad session: a temporary pass, or still blocked. */
enum class GateVerdict {
    TEMP_PASS,
    BLOCKED,
}

/** How a rewarded-ad attempt ended, for the message shown to the user. */
enum class MessageKind {
    REWARDED,
    NO_FILL,
    CANCELLED,
}

/**
 * One rewarded-ad session of the play gate: [required] ads must be watched for a pass; the
 * verdict is set once, when the session has finished.
 */
class GateSession(val required: Int) {
    var watched: Int = 0
    var finished: Boolean = false
    var verdict: GateVerdict? = null
}
