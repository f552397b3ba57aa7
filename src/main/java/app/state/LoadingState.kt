package app.state

import app.home.channel.HomeChannelView

/**
 * Whether the home pager is being swiped; every channel page shows it as its loading state.
 * [pages] lists the created pages and [pageAt] finds the page at a position.
 */
@Suppress("UNCHECKED_CAST")
class LoadingState(private val pages: () -> Any?, private val pageAt: (Any?) -> Any?) {
    var loading = false

    fun channelViews(): List<HomeChannelView> = pages() as List<HomeChannelView>

    fun channelViewAt(position: Int): HomeChannelView? = pageAt(position) as HomeChannelView?
}
