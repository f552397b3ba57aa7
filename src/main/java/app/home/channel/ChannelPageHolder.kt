package app.home.channel

/** A channel page kept by the home pager, reloaded when a neighbouring page is asked to refresh. */
interface ChannelPageHolder {
    fun refresh()
}
