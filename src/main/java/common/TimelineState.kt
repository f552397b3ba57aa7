package common

import timeline.TimelineTrack

/**
 * How a demuxer's native timestamps map onto the playback timeline: [anchors] the timeline start of
 * each source generation, [originOffsetUs] the shared native-to-timeline offset (null until fixed),
 * [pendingStartUs] an anchor waiting for the first timed packet, and per track the offset after a
 * discontinuity and the end reached so far.
 */
class TimelineState(val anchors: List<Long>) {
    var originOffsetUs: Long? = null
    var pendingStartUs: Long? = null
    val trackOffsets = HashMap<TimelineTrack, Long>()
    val trackEndUs = HashMap<TimelineTrack, Long>()
}
