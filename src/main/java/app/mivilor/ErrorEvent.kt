/*
 * Playback event holding an error code and message, logged as Error(code=..., msg=...).
 */
package app.mivilor

data class ErrorEvent(val code: Int, val msg: String) : PlaybackEvent() {
    override fun toString() = "Error(code=$code, msg=$msg)"
}
