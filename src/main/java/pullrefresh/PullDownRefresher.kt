package pullrefresh

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.ui.common.refresh.CapsuleRefreshHeaderView

/**
 * Pull-to-refresh for a list with a capsule header above it. A downward drag that starts while
 * [list] is scrolled to the top moves the list down (at half the finger's speed) and fills the
 * header's progress; released at [triggerPx] or more it starts the header animation, rests the
 * list [triggerPx] down and calls [onRefresh]. [finishRefresh] puts both back at rest.
 * [onPullingChanged], if given, hears when a pull starts (true) and ends (false).
 */
class PullDownRefresher(
    private val list: RecyclerView,
    private val header: CapsuleRefreshHeaderView,
    private val triggerPx: Int,
    private val onRefresh: () -> Any?,
) {
    var onPullingChanged: ((Boolean) -> Any?)? = null

    private var downY = 0f
    private var pulling = false
    private var refreshing = false

    private val touchListener = object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downY = e.y
                    pulling = false
                }
                MotionEvent.ACTION_MOVE -> {
                    // Only a downward drag from the top of the list is taken over; any other
                    // scroll stays with the list.
                    if (!refreshing && e.y - downY > 0f && !rv.canScrollVertically(-1)) {
                        pulling = true
                        onPullingChanged?.invoke(true)
                        return true
                    }
                }
            }
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            when (e.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    val offset = ((e.y - downY) / 2f).coerceAtLeast(0f)
                    rv.translationY = offset
                    header.setProgress(if (triggerPx > 0) offset / triggerPx else 1f)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    pulling = false
                    onPullingChanged?.invoke(false)
                    if (e.actionMasked == MotionEvent.ACTION_UP && rv.translationY >= triggerPx) {
                        refreshing = true
                        header.setRefreshing(true)
                        rv.animate().translationY(triggerPx.toFloat()).setDuration(SETTLE_MS).start()
                        onRefresh()
                    } else {
                        settle()
                    }
                }
            }
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
    }

    init {
        list.addOnItemTouchListener(touchListener)
    }

    /** Ends a refresh (or a pull) and moves the list back up. */
    fun finishRefresh() {
        refreshing = false
        header.setRefreshing(false)
        settle()
    }

    /** Drops the touch listener, so the list no longer holds this refresher. */
    fun releaseTouchListeners() {
        list.removeOnItemTouchListener(touchListener)
    }

    private fun settle() {
        header.setProgress(0f)
        list.animate().translationY(0f).setDuration(SETTLE_MS).start()
    }

    private companion object {
        const val SETTLE_MS = 250L
    }
}
