package app.playback.recovery

/** Holds the loading indicator that follows the player's state (EventDispatchAdapter kind 19). */
class LoadingController(val indicator: LoadingIndicator)

/** What shows loading over the player: the buffering spinner, and the cover until the first frame. */
interface LoadingIndicator {
    fun setBuffering(buffering: Boolean)
    fun onFirstFrame()
}
