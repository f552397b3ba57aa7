package decoder

/** Outcome of handing one packet to a MediaCodec input buffer. */
enum class InputResult {
    QUEUED,

    /** The packet does not fit the codec's input buffer. */
    TOO_LARGE,

    FAILED,
}
