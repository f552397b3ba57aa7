package decode

/**
 * The audio loop's failure count: [hasVideo] (fixed at the first format) lets audio be dropped
 * rather than fail playback; [consecutiveFailures] counts packets failed in a row.
 */
class AudioFailureState(val hasVideo: Boolean) {
    var consecutiveFailures = 0
}
