package codec

/**
 * Decoder setup of a video track: [primary] the codec parameters handed to the native decoder,
 * [secondary] the codec extradata (parameter sets), when the track has any.
 */
class VideoDecoderConfig(
    val primary: LongArray,
    val secondary: ByteArray?,
)
