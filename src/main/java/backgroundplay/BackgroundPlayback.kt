package backgroundplay

/** Whether playback is meant to go on while the app is in the background; screens read it on stop. */
object BackgroundPlayback {
    @Volatile
    var isActive: Boolean = false
}
