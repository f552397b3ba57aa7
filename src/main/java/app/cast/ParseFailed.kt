package app.cast

/**
 * CastResolveResult outcome for a failure. message may be null.
 */
data class ParseFailed(val message: String?) : CastResolveResult {
}
