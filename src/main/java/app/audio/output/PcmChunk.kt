package app.audio.output

/**
 * One block of decoded interleaved 16-bit PCM for [AudioOutput.writeBuffer]. [timeUs] is the
 * presentation time of its first frame, or [Long.MIN_VALUE] when it simply continues the previous
 * block.
 */
class PcmChunk(
    val sampleRate: Int,
    val channels: Int,
    val timeUs: Long,
    val samples: ShortArray,
) {
    /** The audio loop's form: [frames] × [channels] samples, first frame at [ptsUs]. */
    constructor(samples: ShortArray, frames: Int, ptsUs: Long, sampleRate: Int, channels: Int) :
        this(sampleRate, channels, ptsUs, samples.copyOf(frames * channels))

    val ptsUs: Long
        get() = timeUs

    /** Interleaved samples hold one value per channel per frame. */
    val frames: Int
        get() = samples.size / channels
}
