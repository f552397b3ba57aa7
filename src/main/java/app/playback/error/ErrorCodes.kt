package app.playback.error

/** Server error codes of the play-auth security layer (the ones its session interceptor handles). */
object ErrorCodes {
    val securityCodes: Set<Int> = (4600..4606).toSet() + 4609
}
