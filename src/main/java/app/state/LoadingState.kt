package app.state

import app.home.channel.HomeChannelView

/**
 * The home screen's loading flag. Setting [loading] passes it to every channel page that [pages]
 * lists; a page shown later reads it then. [pageAt] looks up the page at a pager position.
 */
class LoadingState(
    private val pages: () -> Any?,
    val pageAt: (Any?) -> Any?,
) {
    var loading = false
        set(value) {
            field = value
            (pages() as List<*>).forEach { (it as HomeChannelView).setLoading(value) }
        }
}
