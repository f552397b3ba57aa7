/*
 * Reports list scroll changes to the fragment's listener as offset, delta and a top-of-list flag.
 * It reports nothing while a pull-to-refresh gesture is in progress.
 */
package app.activitypage

import androidx.recyclerview.widget.RecyclerView
import app.overscroll.PullRefreshController
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.activitypage.ActivityPageChannelFragment

/**
 * 监听列表活动页滚动事件。
 */
class ActivityPageScrollListener(private val fragment: ActivityPageChannelFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        val refreshManager = fragment.refreshManager
        // While the refresh controller is pulling, scroll callbacks are skipped so the pull
        // gesture is not reported as scrolling.
        if (refreshManager != null && refreshManager.isPulling) return
        val isTop = !rv.canScrollVertically(-1)
        // At the top the offset is forced to 0, so the listener gets an exact zero instead of a
        // computed value.
        val offset = if (isTop) 0 else rv.computeVerticalScrollOffset()
        fragment.onScrollStateChanged?.invoke(offset, dy, isTop)
    }
}
