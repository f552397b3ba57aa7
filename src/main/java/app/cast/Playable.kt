package app.cast

/**
 * CastResolveResult outcome that carries only a url string.
 */
data class Playable(val url: String) : CastResolveResult {
}
