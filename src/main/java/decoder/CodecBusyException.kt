package decoder

/**
 * The chosen MediaCodec could not be created because the device has no free instance of it;
 * VideoDecoder then falls back to software decoding without charging the codec a failure.
 */
internal class CodecBusyException(message: String?, cause: Throwable? = null) : Exception(message, cause)
