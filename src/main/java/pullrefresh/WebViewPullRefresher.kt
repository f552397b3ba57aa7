package pullrefresh

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import com.pelrarix.bwandroidvideo.ui.common.refresh.CapsuleRefreshHeaderView

/**
 * Pull-to-refresh for a web page with a capsule header above it, the web-view form of
 * [PullDownRefresher]. A downward drag that starts while [webView] is at its top, outside any
 * horizontally scrolling region of the page, moves the page down (at half the finger's speed) and
 * fills the header's progress; released at [triggerPx] or more it starts the header animation,
 * rests the page [triggerPx] down and calls [onRefresh]. [onPullChanged] hears true when a pull
 * starts and false when it ends; [notifyChanged] puts everything back at rest.
 */
@SuppressLint("ClickableViewAccessibility")
class WebViewPullRefresher(
    private val webView: WebView,
    private val header: CapsuleRefreshHeaderView,
    private val triggerPx: Int,
    private val onRefresh: () -> Any?,
    private val onPullChanged: ((Any?) -> Any?)?,
    private val isHorizontalRegion: ((Float, Float) -> Boolean)?,
) {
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
                if (!isPulling && !refreshing && !blocked && dy > 0f && !webView.canScrollVertically(-1)) {
                    setPulling(true)
                }
                if (isPulling) {
                    val offset = (dy / 2f).coerceAtLeast(0f)
                    webView.translationY = offset
                    header.setProgress(if (triggerPx > 0) offset / triggerPx else 1f)
                }
                isPulling
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!isPulling) return@OnTouchListener false
                setPulling(false)
                if (e.actionMasked == MotionEvent.ACTION_UP && webView.translationY >= triggerPx) {
                    refreshing = true
                    header.setRefreshing(true)
                    webView.animate().translationY(triggerPx.toFloat()).setDuration(SETTLE_MS).start()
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
        webView.setOnTouchListener(touchListener)
    }

    /** Ends a refresh (or a pull) once the page has finished or failed, and moves it back up. */
    fun notifyChanged() {
        refreshing = false
        if (isPulling) setPulling(false)
        header.setRefreshing(false)
        settle()
    }

    /** Drops the touch listener, so the web view no longer holds this refresher. */
    fun releaseTouchListeners() {
        webView.setOnTouchListener(null)
    }

    private fun setPulling(value: Boolean) {
        isPulling = value
        onPullChanged?.invoke(value)
    }

    private fun settle() {
        header.setProgress(0f)
        webView.animate().translationY(0f).setDuration(SETTLE_MS).start()
    }

    private companion object {
        const val SETTLE_MS = 250L
    }
}
