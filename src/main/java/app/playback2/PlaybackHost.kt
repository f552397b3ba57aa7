package app.playback2

/** A player manager that can describe the video format it is decoding (codec and size). */
interface PlaybackHost {
    /** The video codec and resolution of the current stream, or null when none is known. */
    fun videoFormatSummary(): String?
}
