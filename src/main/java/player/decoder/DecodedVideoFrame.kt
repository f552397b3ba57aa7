package player.decoder

import java.nio.ByteBuffer

/**
 * A frame out of the native software decoder: the pixel bytes in [data] (a pooled buffer, limited
 * to the frame's size), its size, timing and rotation, and [ownerState] as the decoder reports it.
 */
class DecodedVideoFrame(
    val data: ByteBuffer,
    val width: Int,
    val height: Int,
    val presentationTimeUs: Long,
    val durationUs: Long,
    val rotationDegrees: Int,
    val ownerState: Int,
)
