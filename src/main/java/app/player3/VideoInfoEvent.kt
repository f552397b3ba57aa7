/*
 * Carries a TouchState info value and a flag as an ApplyResultContinuation.
 */
package app.player3

import media.AudioStream as TouchState

internal class VideoInfoEvent(
    val info: TouchState,
    val flag: Boolean
) : ApplyResultContinuation()
