/*
 * Supplies values from a HomeFragment chosen by arity: its pager adapter, its attached
 * HomeChannelView fragments, a channel reload, whether it is visible, or posting a
 * HomeFragmentTask.
 */
package app.home

import androidx.viewpager2.widget.ViewPager2
import app.home.channel.HomeChannelView
import com.pelrarix.bwandroidvideo.ui.feature.home.HomeFragment

class HomeFragmentSupplier(
  private val fragment: HomeFragment,
  private val arity: Int,
) : Function0<Any?> {

  override fun invoke(): Any? = when (arity) {
    0 -> fragment.pagerAdapter
    1 -> {
      val h = fragment
      // The task runs later from the pager's message queue, and nothing is posted when the pager
      // view cannot be found.
      h.view?.findViewById<ViewPager2>(
        com.pelrarix.bwandroidvideo.R.id.pager
      )
        ?.post(HomeFragmentTask(h, 2))
      Unit
    }
    2 -> fragment.pagerAdapter?.fragmentManager?.fragments?.filterIsInstance<HomeChannelView>() ?: emptyList<HomeChannelView>()
    3 -> fragment.presenter.loadChannels()
    else -> !fragment.isHidden
  }
}
