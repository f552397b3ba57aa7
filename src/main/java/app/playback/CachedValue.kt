package app.playback

/** A value timed by [clock] (uptime milliseconds). */
class CachedValue(val clock: () -> Long)
