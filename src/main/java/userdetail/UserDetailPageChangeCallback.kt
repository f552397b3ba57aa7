/*
 * Keeps the pager's page lists aligned with the shared collapsing header. It tracks the page on
 * screen. While a swipe moves or settles, and when a page is selected, it scrolls every other page
 * so their positions match the header. On selection it then rebinds the header to the new page's
 * recorded offset.
 */
package userdetail

import androidx.viewpager2.widget.ViewPager2
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailTab
import com.pelrarix.bwandroidvideo.ui.feature.userdetail.UserDetailActivity

class UserDetailPageChangeCallback(private val activity: UserDetailActivity) : ViewPager2.OnPageChangeCallback() {

  private var currentTab = UserDetailTab.fromIndex(activity.binding.udPager.currentItem)

  override fun onPageSelected(position: Int) {
    // This runs before currentTab changes, so the other pages align to the previous page's header
    // position.
    scrollOtherPages()
    currentTab = UserDetailTab.fromIndex(position)
    with(activity) {
      val offset = pagesController.scrollOffsets[currentTab] ?: 0
      headerController.stickyTop = offset
      headerController.onScrolled(offset)
    }
  }

  override fun onPageScrollStateChanged(state: Int) {
    if (state == ViewPager2.SCROLL_STATE_IDLE) {
      return
    }
    scrollOtherPages()
  }

  fun scrollOtherPages() {
    with(activity) {
      val originPage = currentTab
      // Range the header can collapse by, at least 1
      val target = headerController.stickyTop.coerceIn(
        0,
        (headerController.scrollRange - headerController.headerHeight).coerceAtLeast(1)
      )
      val minTarget = (headerController.scrollRange - headerController.headerHeight).coerceAtLeast(1)

      pagesController.tabBindings.forEach { (tab, binding) ->
        if (tab == originPage) return@forEach
        val scrollOffset = pagesController.scrollOffsets[tab] ?: 0
        // For example, scrollRange 500 and headerHeight 100 give a limit of 400. With stickyTop
        // 250, a page at 600 scrolls back to 250. With stickyTop 450 the target is 400, so a page
        // at 600 stays put and one at 100 scrolls by 300 to 400.
        val calcTarget = if (target < minTarget) target else scrollOffset.coerceAtLeast(minTarget)
        if (calcTarget != scrollOffset) {
          binding.udPageList.scrollBy(0, calcTarget - scrollOffset)
        }
      }
    }
  }
}
