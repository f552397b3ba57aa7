package decoder

/** The MediaCodec VideoDecoder picked for a track, or why none fits. */
sealed class DecoderSelection {
    class Selected(val name: String, val hardware: Boolean) : DecoderSelection()

    class Failed(val reason: String) : DecoderSelection()
}
