package app.filter5

/**
 * A pager page's scroll callback (offset from the top, dy, at top): hands the page's [position] and
 * offset to the adapter's onPageRefresh, which moves the nav bar only for the page shown.
 */
class GestureTracker(private val adapter: ChannelPagerAdapter, private val position: Int) : (Int, Int, Boolean) -> Unit {
    override fun invoke(offset: Int, dy: Int, atTop: Boolean) {
        adapter.onPageRefresh.invoke(position, offset)
    }
}
