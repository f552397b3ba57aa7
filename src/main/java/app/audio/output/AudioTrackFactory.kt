package app.audio.output

/** Creates the AudioTrack an [AudioOutput] writes to. */
fun interface AudioTrackFactory {
    /** @throws AudioOutputException when no track can be made for this format. */
    fun createTrack(sampleRate: Int, channels: Int): AudioTrackHolder
}
