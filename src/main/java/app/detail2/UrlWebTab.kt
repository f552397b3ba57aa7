/*
 * Loads a fixed URL in a WebView with JavaScript and DOM storage enabled. Its DetailWebViewClient
 * reports back to this page: it marks content shown when a page finishes and shows the network
 * error on a main-frame failure. After a render-process crash, it recreates the view and loads at
 * once or sets pendingLoad. A deferred load runs on the next resume.
 */
package app.detail2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.LifecycleCoroutineScope
import app.h5.deferred.HitTester
import videodetail.DetailCallbacks

/** Standard URL-loading WebView tab page. */
class UrlWebTab(
    context: Context,
    scope: LifecycleCoroutineScope,
    callback: DetailCallbacks,
    val url: String
) : DetailTabPage(context, scope, callback) {

    private var webView: WebView? = null
    /** Scroll-rect checker; cleared before each load. */
    var scrollChecker: HitTester? = null
    /** Load deferred until the next resume. */
    var pendingLoad = false

    /** Check if (x, y) lands on a scrollable overflow rect. */
    override fun claimsHorizontalAt(x: Float, y: Float): Boolean {
        val wv = webView ?: return false
        // Until a checker is set for the current load, no horizontal drag is claimed.
        val checker = scrollChecker ?: return false
        return checker.hitTest(x, y, wv.width, wv.scrollY)
    }

    override fun createView() {
        val wv = WebView(context2)
        wv.overScrollMode = View.OVER_SCROLL_NEVER
        wv.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        // The client holds this page so it can update its views and recreate its web view.
        wv.webViewClient = DetailWebViewClient(this)
        webView = wv
        binding.webContainer.addView(
            wv, 0, ViewGroup.LayoutParams(-1, -1)
        )
    }

    override fun getWebView(): WebView? = webView

    override fun destroyView() {
        webView?.let { wv ->
            binding.webContainer.removeView(wv)
            wv.destroy()
        }
        webView = null
    }

    override fun loadContent() {
        val wv = webView ?: return
        // Cleared so hit tests never use overflow rects from the previous page.
        scrollChecker = null
        resetErrorViews()
        wv.loadUrl(url)
    }

    override fun pause() {
        webView?.onPause()
    }

    override fun resume() {
        webView?.onResume()
        // The deferred load runs after onResume, so the page loads into a resumed web view.
        if (pendingLoad) {
            pendingLoad = false
            loadContent()
        }
    }
}
