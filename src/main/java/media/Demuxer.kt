package media

import app.core.DispatchHolder
import codec.VideoDecoderConfig
import com.att.player.core.DemuxSource
import com.att.player.core.DemuxerJni
import player.decoder.TrackInfo
import player.decoder.VideoCodec
import java.io.Closeable

/**
 * A native demuxer reading [source]. [handle] is 0 once closed; [lock] guards it against an abort
 * from another thread. No file of the first commit states the layout of the native info and packet
 * arrays; the one read here is: infoLongs = generation, start us, probe bytes, probe fallback (1),
 * ignored audio tracks, video codec (VideoCodec ordinal), width, height, bit depth, bitrate, sample
 * rate, channels, then (0 when the library gives fewer) ignored audio decoder failed (1), duration
 * us, total duration us; infoStrings = container, audio codec, ignored audio codec (none when
 * absent or empty); packet meta = track (0 video, 1 audio),
 * PTS, DTS, duration, flags (bit 0 key frame, bit 1 discontinuity), byte position, and with no
 * packet, meta[0] 1 for a reopen, else the end.
 */
internal class Demuxer(source: DemuxSource) : Closeable {
    val lock = Any()
    var handle: Long = DemuxerJni.create(source, source.isSeekable())
    private val meta = LongArray(6)

    fun requireHandle(): Long = synchronized(lock) { handle }.takeIf { it != 0L } ?: error("Demuxer 已关闭")

    /** The streams after an open or reopen. */
    fun readInfo(): DemuxInfo {
        val handle = requireHandle()
        val longs = DemuxerJni.infoLongs(handle)
        val strings = DemuxerJni.infoStrings(handle)
        val video = DemuxerJni.trackParams(handle, true)?.let {
            TrackInfo(
                VideoCodec.entries[longs[5].toInt()], longs[6].toInt(), longs[7].toInt(), longs[9].toInt(),
                VideoDecoderConfig(it, DemuxerJni.trackExtradata(handle, true)), longs[8].toInt(),
            )
        }
        val audio = DemuxerJni.trackParams(handle, false)?.let {
            AudioStream(strings[1], longs[10].toInt(), longs[11].toInt(), DispatchHolder(it, DemuxerJni.trackExtradata(handle, false)))
        }
        return DemuxInfo(
            longs[0].toInt(), longs[1], longs[2], longs[3] == 1L, strings[0], video, audio, longs[4].toInt(),
            strings.getOrNull(2)?.takeIf { it.isNotEmpty() }, longs.getOrElse(12) { 0L } == 1L,
            longs.getOrElse(13) { 0L }, longs.getOrElse(14) { 0L },
        )
    }

    /** The next [PacketEvent], or a [DemuxSignal]. */
    fun readEvent(): Any {
        val data = DemuxerJni.readPacket(requireHandle(), meta)
            ?: return if (meta[0] == 1L) DemuxSignal.REOPEN else DemuxSignal.END
        val flags = meta[4].toInt()
        return PacketEvent(
            MediaPacket(
                if (meta[0] == 0L) StreamType.VIDEO else StreamType.AUDIO,
                data, meta[1], meta[2], meta[3], flags and 1 != 0, flags and 2 != 0, flags, meta[5], null,
            ),
        )
    }

    override fun close() {
        synchronized(lock) {
            if (handle != 0L) {
                DemuxerJni.destroy(handle)
                handle = 0L
            }
        }
    }
}
