package app.audio.output

/**
 * The speed-changed PCM queued for the AudioTrack, in order. Frame positions count frames written
 * to the current track; each chunk keeps the media time of its first frame and the speed it was
 * stretched at, so a played frame count maps back to a media time.
 */
class AudioTimeline(private val sampleRate: Int) {

    class Chunk(
        val timeUs: Long,
        val startFrame: Long,
        val frames: Int,
        val speed: Float,
        val samples: ShortArray,
    )

    val chunks = ArrayDeque<Chunk>()

    /** Frames appended since the timeline was last cleared; the next chunk starts here. */
    var totalFrames = 0L

    /** Media time at the end of the last chunk fully played; [Long.MIN_VALUE] before any. */
    var lastTimeUs = Long.MIN_VALUE

    /** Set once the stream has ended and its tail is in the timeline. */
    var ended = false

    fun append(timeUs: Long, frames: Int, speed: Float, samples: ShortArray) {
        chunks.addLast(Chunk(timeUs, totalFrames, frames, speed, samples))
        totalFrames += frames
    }

    /**
     * Media time covered by [frames] output frames stretched at [speed]: at speed 2, 48 000 frames
     * at 48 kHz cover 2 s.
     */
    fun durationUs(frames: Long, speed: Float): Long =
        (frames * speed.toDouble() * 1_000_000.0 / sampleRate).toLong()

    /** Drops the chunks played completely by [frames], remembering where the last one ended. */
    fun advanceTo(frames: Long) {
        while (true) {
            val first = chunks.firstOrNull() ?: return
            if (first.startFrame + first.frames > frames) return
            chunks.removeFirst()
            lastTimeUs = first.timeUs + durationUs(first.frames.toLong(), first.speed)
        }
    }
}
