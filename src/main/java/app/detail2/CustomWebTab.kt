/*
 * Loads a detail tab whose content comes from an H5 path that is resolved to a URL in a coroutine
 * and then loaded through a WebViewHost, which reports page events back to this page as its
 * listener. Only destroyView tears the host down, and any pending resolve is cancelled first. When
 * a page starts, the scroll monitor is re-attached, and content loads at once if the page is
 * attached and loadable; otherwise the load waits in pendingResume for the next resume. Pause and
 * resume use scripts, so only videos this page paused are restarted.
 */
package app.detail2

import android.content.Context
import android.webkit.WebView
import androidx.lifecycle.LifecycleCoroutineScope
import app.banner2.ChannelActionNavigator
import app.core.DispatchHolder
import app.h5.deferred.WebViewHost
import app.h5.deferred.WebViewListener
import app.navigation2.ServiceUrlResolver
import app.search.adapter.ActionDispatcher
import videodetail.DetailCallbacks
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Detail tab page that resolves an H5 path and loads it through a [WebViewHost].
 */
internal class CustomWebTab(
    val context: Context,
    scope: LifecycleCoroutineScope,
    callback: DetailCallbacks,
    val h5Path: String,
    val h5UrlResolver: ServiceUrlResolver,
    val routeDispatcher: ChannelActionNavigator
) : DetailTabPage(context, scope, callback), WebViewListener {

    /**
     * Non-null only between createView and destroyView; every method null-checks it, so calls
     * outside that window do nothing.
     */
    var webViewHost: WebViewHost? = null
    /**
     * Cancelled before each new load and in destroyView, so a stale resolve never loads into a
     * replaced or destroyed host.
     */
    var loadJob: Job? = null
    /** Load deferred until the next resume. */
    var pendingResume = false


    /** Check if (x, y) lands on a scrollable H5 area. */
    override fun claimsHorizontalAt(x: Float, y: Float): Boolean {
        // If the host, its web view or its pendingRequest checker is missing, the drag is not
        // claimed.
        val host = webViewHost ?: return false
        val wv = host.webView ?: return false
        val checker = host.pendingRequest ?: return false
        return checker.hitTest(x, y, wv.width, wv.scrollY)
    }

    override fun createView() {
        val dispatcher = DispatchHolder(routeDispatcher, ActionDispatcher(this, 23))
        val host = WebViewHost(binding.webContainer, dispatcher)
        // Registered before the web view is created, so this page receives the host's callbacks
        // from the start.
        host.listener = this
        host.createWebView()
        webViewHost = host
    }

    override fun getWebView(): WebView? = webViewHost?.webView

    override fun destroyView() {
        loadJob?.cancel()
        loadJob = null
        // Cleared before destroyWebView, so later host callbacks cannot reach this page.
        webViewHost?.listener = null
        webViewHost?.destroyWebView()
        webViewHost = null
    }

    override fun loadContent() {
        // Without a host, for example before createView, nothing is loaded.
        val host = webViewHost ?: return
        loadJob?.cancel()
        resetErrorViews()
        loadJob = scope.launch {
            val url = h5UrlResolver.resolveUrl(h5Path)
            // A null URL from the resolver shows the network error card instead of loading.
            if (url == null) {
                showNetworkError()
            } else {
                resetErrorViews()
                host.load(url)
            }
        }
    }

    override fun pause() {
        // Tags each playing video with data-att-paused before pausing it, so resume restarts only
        // these videos and not ones that were already paused.
        webViewHost?.webView?.evaluateJavascript(
            """
            document.querySelectorAll('video').forEach(function (v) {
              if (!v.paused) { v.setAttribute('data-att-paused', '1'); v.pause(); }
            });
        """, null
        )
        webViewHost?.webView?.onPause()
    }

    override fun resume() {
        webViewHost?.webView?.onResume()
        // A deferred load replaces the video restart, because the fresh page has no tagged videos.
        if (pendingResume) {
            pendingResume = false
            loadContent()
        } else {
            webViewHost?.webView?.evaluateJavascript(
                """
            document.querySelectorAll('video[data-att-paused]').forEach(function (v) {
              v.removeAttribute('data-att-paused');
              var p = v.play(); if (p && p.catch) { p.catch(function () {}); }
            });
        """, null
            )
        }
    }

    override fun onPageTitle(title: String) {
    }

    override fun onPageStart() {
        // Re-binds the scroll monitor to the current web view before deciding whether to load.
        attach()
        if (attached && loadable) {
            loadContent()
        } else {
            pendingResume = true
        }
    }

    override fun onPageFinish() {
        webViewHost?.webView?.url
        showNotFound()
    }

    override fun onProgress(progress: Int, maxProgress: Int) {
    }
}
