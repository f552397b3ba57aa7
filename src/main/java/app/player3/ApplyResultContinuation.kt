package app.player3

/** Base of the pipeline's track-info events (AudioInfoEvent, VideoInfoEvent): a track's info and a flag. */
internal abstract class ApplyResultContinuation
