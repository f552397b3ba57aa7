package media

/** Decoded audio: [frames] of interleaved 16-bit little-endian PCM in [data], first frame at [ptsUs]. */
class DecodedPcm(
    val data: ByteArray,
    val frames: Int,
    val ptsUs: Long,
    val sampleRate: Int,
    val channels: Int,
)
