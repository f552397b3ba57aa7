package media

import player.decoder.TrackInfo

/**
 * What the demuxer reports after an open or reopen: the source [generation] and its native start
 * ([startUs], Long.MIN_VALUE when unknown), the probe figures and container name, the video and
 * audio tracks it plays, how many audio tracks it ignored, the codec of the first one ignored and
 * whether its decoder failed to start (rather than the codec being unsupported), and the stream's
 * duration and total duration (all periods) in us, 0 when unknown.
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
    val ignoredAudioCodec: String? = null,
    val ignoredAudioInitFailed: Boolean = false,
    val durationUs: Long = 0L,
    val totalDurationUs: Long = 0L,
)
