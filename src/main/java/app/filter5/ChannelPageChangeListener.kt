package app.filter5

import androidx.viewpager2.widget.ViewPager2

/** Moves the nav bar's tab highlight along with the pager and reports each newly selected page. */
class ChannelPageChangeListener(private val owner: ChannelPagerController) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val tabRow = owner.navBar.tabRow
        tabRow.selectedIndex = position
        tabRow.refreshSelection()
        owner.notifySelected()
    }
}
