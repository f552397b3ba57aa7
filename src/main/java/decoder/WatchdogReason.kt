package decoder

/**
 * Why VideoDecoder left MediaCodec for the software decoder. [label] is the name logged and
 * reported with the path change; [secure] marks the reasons that blame the hardware codec itself,
 * so a replay the software decoder then handles charges that codec in the failure memory.
 */
enum class WatchdogReason(val label: String, val secure: Boolean) {
    FORCED("forced", false),
    HARDWARE_UNAVAILABLE("hardware_unavailable", false),
    CODEC_BUSY("codec_busy", false),
    CODEC_CREATE_FAILED("codec_create_failed", true),
    INPUT_TOO_LARGE("input_too_large", false),
    WATCHDOG_PENDING("watchdog_pending", true),
    WATCHDOG_STALL("watchdog_stall", true),
    DECODE_ERRORS("decode_errors", true),
}
