/*
 * Carries decoded track info and a flag as an ApplyResultContinuation.
 */
package app.player3

import player.decoder.TrackInfo

internal class AudioInfoEvent(
    val info: TrackInfo,
    val flag: Boolean
) : ApplyResultContinuation()
