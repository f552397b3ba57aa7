package app.playback.error

/** The event a play-report session dispatches to its listener when playback failed to start. */
object PlaybackFailedEvent
