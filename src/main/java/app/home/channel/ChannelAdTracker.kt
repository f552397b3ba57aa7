package app.home.channel

/**
 * The channel page's ad state as its list callbacks read it: where to get the Activity and the
 * Context, the ad manager, the lazily created slot cache (an anr.FitState) and whether the page
 * is resumed.
 */
class ChannelAdTracker(
    val activityProvider: () -> Any?,
    val adManager: Any?,
    val contextProvider: () -> Any?,
) {
    /** Created on the first feed-ad bind and kept for later binds. */
    var fitState: Any? = null

    var resumed: Boolean = false
}
