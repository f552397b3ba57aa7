package media

/**
 * One demuxed packet of a [type] track: its bytes, PTS and DTS in microseconds (Long.MIN_VALUE when
 * unknown), duration, key-frame and discontinuity marks, the demuxer's flags, its byte position in
 * the source and any side data. The decoders take it as it comes out of the pipeline.
 */
class MediaPacket(
    val type: StreamType,
    val data: ByteArray,
    val ptsUs: Long,
    val dtsUs: Long,
    val durationUs: Long,
    val keyFrame: Boolean,
    val discontinuity: Boolean,
    val flags: Int,
    val position: Long,
    val extra: ByteArray?,
) {
    /** The timestamp the decoder queues and matches this packet by: the PTS, or the DTS when the PTS is unknown. */
    fun key(): Long = if (ptsUs != Long.MIN_VALUE) ptsUs else dtsUs
}
