package app.cast

/**
 * FetchScriptAction outcome for a failure. message may be null.
 */
data class ParseFailed(val message: String?) : FetchScriptAction {
}
