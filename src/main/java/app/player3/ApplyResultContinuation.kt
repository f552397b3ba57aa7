package app.player3

/**
 * An entry of a pipeline's track queue (QueueItem in MediaPipeline): a packet, a discontinuity, the
 * end, or a track's format with a flag set when it comes from a reopen (AudioInfoEvent holds the
 * video track, VideoInfoEvent the audio one). [sizeBytes] counts against the queue's limit.
 */
internal sealed class ApplyResultContinuation {
    open fun sizeBytes(): Long = 0L
}
