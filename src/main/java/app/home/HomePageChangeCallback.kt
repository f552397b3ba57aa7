/*
 * Relays ViewPager2 events to the home fragment. During a drag it reloads the page being swiped
 * toward. On selection it updates the channel and hides the header tabs. On scroll-state changes
 * it toggles loading on every channel view and binds the current page once scrolling stops.
 */
package app.home

import androidx.viewpager2.widget.ViewPager2
import app.tellato.ActionRunner
import app.ui.insets.DeferredCall
import com.pelrarix.bwandroidvideo.ui.feature.home.HomeFragment

class HomePageChangeCallback(
    private val fragment: HomeFragment
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        val binding = fragment.binding!!
        val curr = binding.pager.currentItem
        val sentinel = fragment.pendingScrollState
        // 按滑动方向通知相邻页面，同一目标只触发一次
        var next: Int? = null
        if (curr >= 0) {
            // There is a dead zone of 0.02 of a page. With current item 3, position 3 and offset
            // 0.05 give 3.05, so the target is 4; position 2 and offset 0.9 give 2.9, so the
            // target is 2. The sentinel stores the last target and current item, so each target is
            // reloaded once.
            val pos = position + positionOffset
            val target = when {
                pos > curr + 0.02f -> curr + 1
                pos < curr - 0.02f -> curr - 1
                else -> -1
            }
            if (target >= 0 && (target != sentinel.target || curr != sentinel.index)) {
                sentinel.target = target
                sentinel.index = curr
                next = target
            }
        }
        if (next != null) {
            fragment.pagerAdapter?.findFragmentAt(next)?.reload()
        }
    }

    override fun onPageSelected(position: Int) {
        val tracker = fragment.lastSelectedIndex
        // The presenter is told only when no index is tracked or the index matches. The tab hide
        // and the deferred call run on every selection.
        if (tracker == null || position == tracker) {
            fragment.presenter.selectChannel(position)
            fragment.syncGlideRequests()
        }

        fragment.headerLayout?.setTabsVisible(false, animate = false)
        fragment.binding!!.pager.post(DeferredCall(fragment, position, 2))
    }

    override fun onPageScrollStateChanged(state: Int) {
        val isSwiping = state != ViewPager2.SCROLL_STATE_IDLE
        val binding = fragment.binding!!
        val curr = binding.pager.currentItem
        val shared = fragment.loadingState
        shared.loading = isSwiping
        shared.channelViews().forEach { it.setLoading(isSwiping) }
        if (!isSwiping) {
            shared.channelViewAt(curr)?.bindChannel(ActionRunner(shared, curr, 1))
        }
    }
}
