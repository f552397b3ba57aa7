/*
 * Mutable record that pairs a segment index and duration with its task; endBytes starts out null.
 */
package media.hls

class SegmentEntry(
    val task: CallController,
    val index: Int,
    var startMs: Long,
    val durationSec: Double) {
    var endBytes: Long? = null
}
