/*
 * Pulls output buffers from a MediaCodec and copies each dequeue's size, timestamp and flags into
 * a caller-supplied Cursor2. Width and height start from the TrackInfo and change only when the
 * codec reports a new output format, which dequeueOutput reads for crop bounds or plain
 * dimensions.
 */
package decoder

import android.media.MediaCodec
import android.media.MediaFormat
import player.decoder.TrackInfo

/**
 * CodecOutputReader — Dequeues MediaCodec output buffers and tracks the output size.
 */
internal class CodecOutputReader(
    val codec: MediaCodec,
    config: TrackInfo
) {
    val bufferInfo = MediaCodec.BufferInfo()
    @Volatile
    var width: Int = config.width
        private set
    @Volatile
    var height: Int = config.height
        private set
    val codecName: String = codec.name

    /**
     * Dequeues an output buffer and returns its index.
     */
    fun dequeueOutput(info: Cursor2, timeoutUs: Long): Int {
        val idx = codec.dequeueOutputBuffer(bufferInfo, timeoutUs)
        if (idx == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            codec.outputFormat.let { fmt ->
                width = when {
                    // Crop bounds are inclusive, so crop-left 0 and crop-right 1919 give a width
                    // of 1920.
                    fmt.containsKey("crop-right") && fmt.containsKey("crop-left") ->
                        fmt.getInteger("crop-right") - fmt.getInteger("crop-left") + 1
                    else -> fmt.getInteger(MediaFormat.KEY_WIDTH)
                }
                height = when {
                    fmt.containsKey("crop-bottom") && fmt.containsKey("crop-top") ->
                        fmt.getInteger("crop-bottom") - fmt.getInteger("crop-top") + 1
                    else -> fmt.getInteger(MediaFormat.KEY_HEIGHT)
                }
            }
        }
        // These fields are copied whatever index came back, status codes included, so only the
        // returned index tells a real buffer apart.
        info.count = bufferInfo.size
        info.seekMs = bufferInfo.presentationTimeUs
        info.flags = bufferInfo.flags
        return idx
    }
}
