package app.player3

import com.att.player.ATTPlayerError

/**
 * What a playback pipeline reports to its player; the player handles each on the main thread
 * (app.home.recommend.DispatchTask, mode 1). Times are in microseconds.
 */
sealed class PlayerEvent

/** The pipeline's probe callbacks hand the same events on under this name. */
typealias ProbeEvent = PlayerEvent

/** The source is open: its duration, and whether it starts out waiting for data. */
class PreparedEvent(val durationMs: Long, val stalled: Boolean) : PlayerEvent()

/** Playback waits for data. */
data object StallEvent : PlayerEvent()

/** Enough data arrived to play on. */
data object UnstallEvent : PlayerEvent()

class ProgressEvent(val positionMs: Long, val bufferedMs: Long) : PlayerEvent()

/** The first video frame reached the screen. */
data object FirstFrameEvent : PlayerEvent()

class VideoSizeEvent(val width: Int, val height: Int) : PlayerEvent()

/** The seek [requestId] ended; [position] tells whether it finished (the seek callback's flag). */
class SeekCompleteEvent(val requestId: Int, val position: Boolean) : PlayerEvent()

/** Playback reached the end of the source. */
data object EndEvent : PlayerEvent()

class ErrorEvent(val error: ATTPlayerError) : PlayerEvent()
