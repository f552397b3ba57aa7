package media

import player.decoder.TrackInfo

/**
 * What the demuxer reports after an open or reopen: the source [generation] and its native start
 * ([startUs], Long.MIN_VALUE when unknown), the probe figures and container name, the video and
 * audio tracks it plays and how many audio tracks it ignored.
 */
internal class DemuxInfo(
    val generation: Int,
    val startUs: Long,
    val probeBytes: Long,
    val probeFallback: Boolean,
    val container: String,
    val video: TrackInfo?,
    val audio: AudioStream?,
    val ignoredAudio: Int,
)
