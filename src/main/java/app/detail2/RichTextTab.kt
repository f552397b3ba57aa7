/*
 * Fetches rich-text HTML by id and renders it in a WebView this page creates, through a
 * DelegatingHandler that hands URLs to DeepLinkHandler as its secondary handler. loadContent runs
 * the fetch in a coroutine. Success renders the HTML and marks content shown, a
 * ServerErrorException shows the not-found view, and any other failure shows the network error
 * card. destroyView cancels the fetch and detaches and destroys the view.
 */
package app.detail2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.LifecycleCoroutineScope
import app.banner2.RichTextFetcher
import app.deeplink2.DeepLinkHandler
import app.dispatch.DelegatingHandler
import app.net.ServerErrorException
import videodetail.DetailCallbacks
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Detail tab page that renders fetched rich-text HTML in a plain WebView
 * through [DelegatingHandler].
 */
class RichTextTab(
    context: Context,
    scope: LifecycleCoroutineScope,
    callback: DetailCallbacks,
    val richTextId: Int,
    val richTextNavigator: RichTextFetcher

) : DetailTabPage(context, scope, callback) {

    private var webView: WebView? = null
    var bridge: DelegatingHandler? = null
    var loadJob: Job? = null

    override fun createView() {
        val wv = WebView(context2)
        wv.overScrollMode = View.OVER_SCROLL_NEVER
        webView = wv
        bridge = DelegatingHandler(wv).apply {
            // Secondary handler is set before configureWebView, so the configured view already
            // uses it.
            secondary = DeepLinkHandler::handleUrl
            configureWebView()
        }
        // -1 is MATCH_PARENT for both sides, and index 0 makes the web view the container's first
        // child.
        binding.webContainer.addView(
            wv, 0, ViewGroup.LayoutParams(-1, -1)
        )
    }

    override fun getWebView(): WebView? = webView

    override fun destroyView() {
        loadJob?.cancel()
        loadJob = null
        bridge = null
        webView?.let { wv ->
            binding.webContainer.removeView(wv)
            wv.destroy()
        }
        webView = null
    }

    override fun loadContent() {
        // Captured before launch, so the coroutine renders into the bridge that existed when the
        // load started.
        val activeBridge = bridge ?: return
        val expectedHash = "rich_text:$richTextId"
        loadJob?.cancel()
        resetErrorViews()
        loadJob = scope.launch {
            val result = richTextNavigator.fetchRichText(richTextId)
            result.onSuccess { content ->
                activeBridge.onLoadDataWithBaseUrl(null, null, content.html)
                showNotFound()
            }
            // Non-null only when the fetch failed, so a successful result skips both error
            // branches.
            val error = result.exceptionOrNull()
            if (error != null) {
                if (error is ServerErrorException) {
                    // A released page keeps its views unchanged; otherwise the error card is
                    // hidden in favour of the not-found view.
                    if (!released) {
                        scrollMonitor?.notifyChanged()
                        binding.networkError.visibility = View.GONE
                        binding.notFound.visibility = View.VISIBLE
                    }
                } else {
                    showNetworkError()
                }
            }
        }
    }

    override fun pause() {
        webView?.onPause()
    }

    override fun resume() {
        webView?.onResume()
    }
}
