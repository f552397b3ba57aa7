/*
 * Handles page lifecycle events for the WebView owned by WebViewHost. A main-frame error sets
 * loadFailed, which stops onPageFinished from scanning the page and reporting onPageFinish until
 * the next onPageStarted clears it. A successful finish runs a script that reports horizontally
 * scrollable areas and restarts the delayed scroll check. Main-frame navigation is held to the
 * current page's origin.
 */
package app.h5.deferred

import android.graphics.Bitmap
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

internal class PageWebViewClient(private val host: WebViewHost) : WebViewClient() {

    private var loadFailed = false

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        loadFailed = false
    }

    override fun onPageFinished(view: WebView, url: String?) {
        if (loadFailed) return
        host.webView?.let { wv ->
            // Report the viewport width and the document rects of all horizontally scrollable
            // elements; rects inside a fixed-positioned ancestor stay in viewport coordinates.
            wv.evaluateJavascript(
                """
            (function(){var out=[];var all=document.querySelectorAll('*');
            for(var i=0;i<all.length;i++){var el=all[i];var cs=getComputedStyle(el);var ox=cs.overflowX;
              if((ox==='auto'||ox==='scroll')&&el.scrollWidth>el.clientWidth+1){
                var r=el.getBoundingClientRect();if(r.width<=0||r.height<=0)continue;
                var f=false;for(var p=el;p;p=p.parentElement){if(getComputedStyle(p).position==='fixed'){f=true;break;}}
                out.push([r.left+(f?0:window.scrollX),r.top+(f?0:window.scrollY),r.width,r.height,f?1:0]);}}
            return JSON.stringify({w:window.innerWidth,rects:out});})()
        """,
                JsonValueCallback(host, 1)
            )
            // Removing first keeps at most one pending check, so it runs 800 ms after the last
            // finished page.
            wv.removeCallbacks(host.scrollCheck)
            wv.postDelayed(host.scrollCheck, 800L)
        }
        host.listener?.onPageFinish()
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        if (!request.isForMainFrame) return
        loadFailed = true
        host.listener?.onPageError()
    }

    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        // The renderer died: throw the WebView away, build a new one and notify the listener.
        host.destroyWebView()
        host.createWebView()
        host.listener?.onPageStart()
        // Returning true reports the crash as handled, so the app process is not killed with the
        // renderer; destroy must run first because createWebView does nothing while a WebView
        // exists.
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        if (!request.isForMainFrame) return false
        val newUrl = request.url
        // With no current URL recorded, every main-frame navigation is blocked.
        val current = host.currentUrl ?: return true
        val sameScheme = newUrl.scheme.equals(current.scheme, ignoreCase = true)
        val sameHost = newUrl.host.equals(current.host, ignoreCase = true)
        val samePort = newUrl.port == current.port
        if (sameScheme && sameHost && samePort) {
            if (request.isRedirect) return false
            if (newUrl.path == current.path) return false
        }
        return true
    }
}
