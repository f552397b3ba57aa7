package app.home3

/**
 * Remembers when the last successful refresh happened, as read from [clock]; null until the
 * first one.
 */
class RefreshThrottle {
    var lastRefreshAt: Long? = null
    var clock: () -> Long = { System.currentTimeMillis() }
}
