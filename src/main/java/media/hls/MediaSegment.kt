/*
 * One playlist segment: sequence, URI, duration in seconds, optional range, key, init section and
 * discontinuity flag.
 */
package media.hls

internal data class MediaSegment(
    val sequence: Long,
    val uri: String,
    @JvmField val durationSec: Double,
    val byteRange: ByteRange?,
    val key: SegmentKey?,
    val initSection: InitSection?,
    val discontinuity: Boolean,
)
