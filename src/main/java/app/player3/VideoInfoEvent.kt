package app.player3

import player.decoder.TrackInfo

/**
 * Carries the video track info and a flag as an ApplyResultContinuation.
 */
internal class VideoInfoEvent(
    val info: TrackInfo,
    val flag: Boolean
) : ApplyResultContinuation()
