package decoder

/**
 * What VideoDecoder hands its MediaCodec factory: the track's [mime] type and size, the codec
 * parameter sets [csd] (empty when the track has none) and the input buffer size [maxInputSize].
 */
internal class CodecFormat(
    val mime: String,
    val width: Int,
    val height: Int,
    val csd: List<ByteArray>,
    val maxInputSize: Int,
)
