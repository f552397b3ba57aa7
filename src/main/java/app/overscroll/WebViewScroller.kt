/*
 * Holds touch-tracking state for pulling a WebView past its top. It forwards the raw-Y delta of
 * each move to the controller and scrolls the page by whatever amount the controller returns.
 */
package app.overscroll

import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.webkit.WebView
import app.home.indicator.ScrollDirection
import app.tellato.view.TouchHandler

class WebViewScroller(
    val webView: WebView,
    val host: PullRefreshController,
    val scrollCallback: ((Float, Float) -> Boolean)?,
) {
    val viewConfig = ViewConfiguration.get(webView.context)
    val touchSlop = viewConfig.scaledTouchSlop
    var velocityTracker: VelocityTracker? = null
    var deltaY = 0f
    var velocityX = 0f
    var velocityY = 0f
    var lastRawY = 0f

    var scrollState = ScrollDirection.UNDECIDED
    var dragging = false

    val touchHandler = TouchHandler(this, 2)

    fun onTouchMove(ev: MotionEvent) {
        val deltaY = ev.rawY - lastRawY
        lastRawY = ev.rawY
        val view: View = webView
        // The page counts as at its top when it cannot scroll up; the bottom flag is always false
        // here, so only the top edge is offered to the controller.
        val consumed = host.consumeScroll(deltaY, !view.canScrollVertically(-1), false)
        if (consumed != 0) view.scrollBy(0, consumed)
    }
}
