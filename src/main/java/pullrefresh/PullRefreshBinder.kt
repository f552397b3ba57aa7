package pullrefresh

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.pelrarix.bwandroidvideo.ui.common.refresh.CapsuleRefreshHeaderView

/**
 * Pull-to-refresh for a scrolling view (a web page or a list) with a capsule header above it,
 * bound through the view's touch listener. A downward drag that starts while [view] is at its
 * top, outside any horizontally scrolling region of the page, moves the view down (at half the
 * finger's speed) and fills the header's progress; released at [indicatorHeight] or more it starts
 * the header animation, rests the view [indicatorHeight] down and calls [onRefresh]. [onReady]
 * hears true when a pull starts and false when it ends; [notifyChanged] puts everything back at
 * rest. A list host may also decide when a pull may start ([canPull], instead of "at its top"),
 * follow the pull offset in px ([onPullOffset]) and hear a refresh start and finish.
 */
@SuppressLint("ClickableViewAccessibility")
class PullRefreshBinder(
    private val view: View,
    private val refreshHeader: CapsuleRefreshHeaderView,
    private val indicatorHeight: Int,
    private val onRefresh: () -> Any?,
    private val onReady: ((Any?) -> Any?)?,
    private val isHorizontalRegion: ((Float, Float) -> Boolean)? = null,
) {
    /**
     * Pull-to-refresh for a list: [canPull] decides when a pull may start, [onPullOffset] follows
     * the offset, and [onRefreshStarted]/[onRefreshFinished] bracket each refresh.
     */
    constructor(
        view: View,
        refreshHeader: CapsuleRefreshHeaderView,
        triggerDistance: Int,
        onRefresh: () -> Any?,
        onPullOffset: (Int) -> Unit,
        canPull: () -> Boolean,
        onRefreshStarted: () -> Unit,
        onRefreshFinished: () -> Unit,
    ) : this(view, refreshHeader, triggerDistance, onRefresh, null) {
        this.onPullOffset = onPullOffset
        this.canPull = canPull
        this.onRefreshStarted = onRefreshStarted
        this.onRefreshFinished = onRefreshFinished
    }

    private var onPullOffset: ((Int) -> Unit)? = null
    private var canPull: (() -> Boolean)? = null
    private var onRefreshStarted: (() -> Unit)? = null
    private var onRefreshFinished: (() -> Unit)? = null

    var isPulling = false
        private set
    private var refreshing = false
    private var downY = 0f
    // A touch that starts on a horizontally scrolling element never turns into a pull.
    private var blocked = false

    private val touchListener = View.OnTouchListener { _, e ->
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = e.y
                blocked = isHorizontalRegion?.invoke(e.x, e.y) == true
                false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = e.y - downY
                val atTop = canPull?.invoke() ?: !view.canScrollVertically(-1)
                if (!isPulling && !refreshing && !blocked && dy > 0f && atTop) {
                    setPulling(true)
                }
                if (isPulling) {
                    val offset = (dy / 2f).coerceAtLeast(0f)
                    view.translationY = offset
                    onPullOffset?.invoke(offset.toInt())
                    refreshHeader.setProgress(if (indicatorHeight > 0) offset / indicatorHeight else 1f)
                }
                isPulling
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!isPulling) return@OnTouchListener false
                setPulling(false)
                if (e.actionMasked == MotionEvent.ACTION_UP && view.translationY >= indicatorHeight) {
                    refreshing = true
                    refreshHeader.setRefreshing(true)
                    view.animate().translationY(indicatorHeight.toFloat()).setDuration(SETTLE_MS).start()
                    onPullOffset?.invoke(indicatorHeight)
                    onRefreshStarted?.invoke()
                    onRefresh()
                } else {
                    settle()
                }
                true
            }
            else -> isPulling
        }
    }

    init {
        view.setOnTouchListener(touchListener)
    }

    /** Ends a refresh (or a pull) once the page has finished or failed, and moves it back up. */
    fun notifyChanged() {
        val wasRefreshing = refreshing
        refreshing = false
        if (isPulling) setPulling(false)
        refreshHeader.setRefreshing(false)
        settle()
        if (wasRefreshing) onRefreshFinished?.invoke()
    }

    /** Drops the touch listener, so the view no longer holds this refresher. */
    fun releaseTouchListeners() {
        view.setOnTouchListener(null)
    }

    private fun setPulling(value: Boolean) {
        isPulling = value
        onReady?.invoke(value)
    }

    private fun settle() {
        refreshHeader.setProgress(0f)
        onPullOffset?.invoke(0)
        view.animate().translationY(0f).setDuration(SETTLE_MS).start()
    }

    private companion object {
        const val SETTLE_MS = 250L
    }
}
