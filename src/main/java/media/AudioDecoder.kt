package media

import com.att.player.core.AudioJni
import java.io.Closeable

/** The native audio decoder of one [stream], putting out [sampleRate] Hz with [channels] channels. */
internal class AudioDecoder(
    stream: AudioStream,
    private val sampleRate: Int,
    private val channels: Int,
) : Closeable {
    /** 0 once closed. */
    private var handle = AudioJni.create(
        stream.config.primary as LongArray,
        stream.config.secondary as ByteArray?,
        sampleRate,
        channels,
    )

    /** Reused by every receive: index 0 the PTS, index 1 the frame count. */
    private val meta = LongArray(2)

    fun requireHandle(): Long = handle.takeIf { it != 0L } ?: error("AudioDecoder 已关闭")

    /** Decodes [packet] (no samples skipped at either end) and returns the PCM it gives. */
    fun decode(packet: MediaPacket): List<DecodedPcm> {
        val handle = requireHandle()
        AudioJni.decode(handle, packet.data, packet.ptsUs, packet.dtsUs, packet.durationUs, 0, 0)
        return collectOutput(handle)
    }

    /** Takes all PCM the native decoder has ready. */
    fun collectOutput(handle: Long): List<DecodedPcm> {
        val result = ArrayList<DecodedPcm>()
        while (true) {
            val pcm = AudioJni.receive(handle, meta) ?: break
            result.add(DecodedPcm(pcm, meta[1].toInt(), meta[0], sampleRate, channels))
        }
        return result
    }

    override fun close() {
        if (handle != 0L) {
            AudioJni.destroy(handle)
            handle = 0L
        }
    }
}
