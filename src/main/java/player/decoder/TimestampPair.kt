package player.decoder

/** Presentation and decoding time of a sample in µs; [Long.MIN_VALUE] marks one that is not set. */
data class TimestampPair(
    val presentationTimeUs: Long,
    val decodingTimeUs: Long,
)
