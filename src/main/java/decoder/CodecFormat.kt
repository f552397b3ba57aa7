package decoder

import android.media.MediaCodec
import android.media.MediaFormat
import android.view.Surface
import java.nio.ByteBuffer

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
) {
    /** Creates the codec [name] configured for this format, rendering to [surface], and starts it. */
    fun open(name: String, surface: Surface?): MediaCodec {
        val format = MediaFormat.createVideoFormat(mime, width, height)
        csd.forEachIndexed { i, bytes -> format.setByteBuffer("csd-$i", ByteBuffer.wrap(bytes)) }
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, maxInputSize)
        val codec = MediaCodec.createByCodecName(name)
        try {
            codec.configure(format, surface, null, 0)
            codec.start()
        } catch (e: Throwable) {
            codec.release()
            throw e
        }
        return codec
    }
}
