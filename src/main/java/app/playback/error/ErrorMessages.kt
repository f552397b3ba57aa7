package app.playback.error

/** The text shown and logged for a playback failure: the throwable's message, else its class name. */
object ErrorMessages {
    fun describe(e: Throwable): String = e.message?.takeIf { it.isNotBlank() } ?: e.javaClass.simpleName
}
