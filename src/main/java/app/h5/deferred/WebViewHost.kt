/*
 * Owns the lifetime of one WebView inside a container and the state other classes read from it.
 * createWebView builds and configures a WebView only when none exists, and destroyWebView tears it
 * down and clears the bridge and hit tester, so a renderer restart runs destroy before create.
 * load records currentUrl, which PageWebViewClient compares against navigation requests.
 */
package app.h5.deferred

import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import app.about.DeferredActionRunnable
import app.core.DispatchHolder
import app.search.adapter.ActionDispatcher
import app.web.navigation.WebSettingsHelper
import app.web.navigation.WebSettingsHelperApi29

class WebViewHost(
    private val container: FrameLayout,
    private val owner: DispatchHolder,
) {
    var webView: WebView? = null
        private set
    var currentUrl: Uri? = null
        private set
    var pendingRequest: HitTester? = null
    private var bridge: WebAppInterface? = null
    var backgroundColor: Int? = null
    var listener: WebViewListener? = null
    // Posted 800 ms after each finished page; removed again when the WebView is destroyed.
    val scrollCheck = DeferredActionRunnable(this, 14)

    fun createWebView() {
        if (webView != null) return

        val wv = WebView(container.context)

        wv.setBackgroundColor(backgroundColor ?: Color.TRANSPARENT)
        wv.isVerticalScrollBarEnabled = false
        wv.overScrollMode = View.OVER_SCROLL_NEVER

        val s = wv.settings
        s.javaScriptEnabled = true
        s.domStorageEnabled = true
        s.mediaPlaybackRequiresUserGesture = false
        // The marker is appended only when absent, so repeated setup never stacks it; a null agent
        // becomes an empty string and trim drops the leading space.
        s.userAgentString = (s.userAgentString ?: "").let {
            if (it.contains("ATTApp/")) it else "$it ATTApp/1.3.1".trim()
        }

        // No zoom controls.
        s.builtInZoomControls = false
        s.displayZoomControls = false

        // API 33 and above takes only the API 33 helper, API 29 to 32 takes the API 29 helper, and
        // older releases get neither.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> WebSettingsHelper.applyApi33(s)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> WebSettingsHelperApi29.applyApi29(s)
        }

        wv.webViewClient = PageWebViewClient(this)
        wv.webChromeClient = WebTitleChromeClient(this)

        val bridge = WebAppInterface(wv, ActionDispatcher(this, 13), owner)
        wv.addJavascriptInterface(bridge, "ATTBridge")
        this.bridge = bridge

        wv.setOnScrollChangeListener(ScrollChangeForwarder(this))

        webView = wv
        // Index 0 places the WebView beneath any views already in the container.
        container.addView(
            wv,
            0,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    fun destroyWebView() {
        // The bridge is marked not ready before the WebView is destroyed, and the hit tester is
        // dropped so isHorizontalScrollRegion answers false until a new one is set.
        bridge?.ready = false
        bridge = null
        pendingRequest = null
        webView?.let {
            it.removeCallbacks(scrollCheck)
            container.removeView(it)
            it.destroy()
        }
        webView = null
    }

    /**
     * Whether (x, y) in view pixels lands on a horizontally scrollable element, by the last rect
     * scan of the page; before any scan, or without a WebView, nothing is claimed.
     */
    fun isHorizontalScrollRegion(x: Float, y: Float): Boolean {
        val wv = webView ?: return false
        val tester = pendingRequest ?: return false
        return tester.hitTest(x, y, wv.width, wv.scrollY)
    }

    fun load(url: String) {
        // The previous page's hit tester is cleared; without a WebView only currentUrl is updated.
        pendingRequest = null
        currentUrl = Uri.parse(url)
        webView?.let { it.loadUrl(url) }
    }
}
