package app.cast

/**
 * FetchScriptAction outcome that carries only a url string.
 */
data class Playable(val url: String) : FetchScriptAction {
}
