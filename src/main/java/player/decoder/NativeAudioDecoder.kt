/*
 * Owns a native audio decoder handle built from the track's decoder config, using a fixed sample
 * rate and channel count. decode pushes one demuxed sample into native code and then drains every
 * PCM frame that native code has ready. close releases the handle and zeroes it, so a repeated
 * close does nothing and any later decode fails in requireHandle.
 */
package player.decoder

import com.att.player.core.AudioJni
import tracks.AudioTrackInfo
import java.io.Closeable

/** 单个音频轨道的原生解码器生命周期。 */
internal class NativeAudioDecoder(
    track: AudioTrackInfo,
    private val sampleRate: Int,
    private val channelCount: Int,
) : Closeable {
    /**
     * The handle is created eagerly at construction, and the value 0 is treated as closed.
     */
    private var handle = track.audioDecoderConfig.let {
        AudioJni.create(it.primary, it.secondary, sampleRate, channelCount)
    }

    override fun close() {
        if (handle != 0L) {
            AudioJni.destroy(handle)
            handle = 0L
        }
    }

    fun decode(sample: DemuxSample): List<AudioPcmFrame> {
        // Non-audio samples are rejected before any native call is made.
        require(sample.trackType == MediaTrackType.AUDIO) { "音频解码器收到非音频包" }
        val nativeHandle = requireHandle()
        AudioJni.decode(
            nativeHandle,
            sample.data,
            sample.offset,
            sample.size,
            sample.presentationTimeUs,
            sample.durationUs,
            sample.flags,
        )
        return receiveFrames(nativeHandle)
    }

    /**
     * Shared by every receive call on this decoder; after each call, slot 0 holds the timestamp
     * and slot 1 the frame count.
     */
    private val outInfo = LongArray(2)

    private fun receiveFrames(handle: Long): List<AudioPcmFrame> {
        var result: ArrayList<AudioPcmFrame>? = null
        while (true) {
            // Receives until native code returns null, so one sample can yield zero, one or
            // several frames.
            val pcm = AudioJni.receive(handle, outInfo) ?: break
            // The list is created only when needed, so a call that yields no frames returns
            // emptyList() without allocating.
            if (result == null) result = ArrayList(2)
            result.add(
                AudioPcmFrame(
                    pcm = pcm,
                    frames = outInfo[1].toInt(),
                    sampleRate = sampleRate,
                    channelCount = channelCount,
                    presentationTimeUs = outInfo[0],
                ),
            )
        }
        return result ?: emptyList()
    }

    private fun requireHandle(): Long =
        handle.takeIf { it != 0L } ?: error("NativeAudioDecoder 已关闭")
}
