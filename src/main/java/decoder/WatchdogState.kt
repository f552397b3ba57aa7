package decoder

/** What VideoDecoder's MediaCodec watchdog found on one check. */
enum class WatchdogState {
    NONE,

    /** 32 inputs queued without an answer. */
    PENDING_INPUTS,

    /** 2 s since the stall timer started without output. */
    STALL_TIMEOUT,

    /** Three or more decode errors. */
    DECODE_ERRORS,
}
