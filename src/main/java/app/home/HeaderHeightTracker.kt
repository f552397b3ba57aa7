package app.home

import android.view.ViewTreeObserver
import android.widget.FrameLayout
import app.home2.ChannelPagerAdapter

/**
 * The height of the home header (top section plus tab surface), which every channel page uses as
 * its top padding. [LayoutSyncListener] mode 0 measures it on each layout.
 */
class HeaderHeightTracker {
    var totalHeight = lastTotalHeight
    var topContainer: FrameLayout? = null
    var bottomContainer: FrameLayout? = null
    /** Gives the pager adapter whose pages get the height. */
    var adapterProvider: (() -> Any?)? = null
    var listener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /** Passes [totalHeight] to the pager adapter and to every page created so far. */
    fun onHeightChanged() {
        val adapter = adapterProvider?.invoke() as ChannelPagerAdapter? ?: return
        adapter.headerPaddingTop = totalHeight
        for (i in 0 until adapter.itemCount) {
            adapter.findFragmentAt(i)?.setSelectedTab(totalHeight)
        }
    }

    companion object {
        /** The last measured height, so a new home view starts with it before its first layout. */
        @JvmStatic
        var lastTotalHeight = 0
    }
}
