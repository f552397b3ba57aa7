package app.tellato

/** Receives a named playback event with its string parameters (e.g. "play_error", "play_fallback_result"). */
fun interface ItemClickHandler {
    operator fun invoke(event: String, params: Map<String, String>)
}
