package app.detail2

import android.graphics.Bitmap
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.h5.deferred.JsonValueCallback
import app.webview.HttpWebViewClient

/**
 * WebViewClient for [UrlWebTab] pages.
 */
class DetailWebViewClient(
    val owner: UrlWebTab
) : HttpWebViewClient() {

    /** Set when the main frame failed to load; the scroll scan is skipped then. */
    var hasError = false

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        // Reset at every start so an earlier failure does not suppress the scan for a successful
        // reload.
        hasError = false
    }

    override fun onPageFinished(view: WebView, url: String?) {
        // The rects feed UrlWebTab.claimsHorizontalAt. Non-fixed rects get the scroll offset
        // added, for example r.top 40 with scrollY 300 is stored as 340, and fixed ones are
        // flagged 1. The +1 ignores sub-pixel width rounding.
        if (hasError) return
        // Collect every element with real horizontal overflow (also inside position:fixed
        // ancestors) as page-coordinate rects, together with the viewport width.
        view.evaluateJavascript(
            """
            (function(){var out=[];var all=document.querySelectorAll('*');
            for(var i=0;i<all.length;i++){var el=all[i];var cs=getComputedStyle(el);var ox=cs.overflowX;
              if((ox==='auto'||ox==='scroll')&&el.scrollWidth>el.clientWidth+1){
                var r=el.getBoundingClientRect();if(r.width<=0||r.height<=0)continue;
                var f=false;for(var p=el;p;p=p.parentElement){if(getComputedStyle(p).position==='fixed'){f=true;break;}}
                out.push([r.left+(f?0:window.scrollX),r.top+(f?0:window.scrollY),r.width,r.height,f?1:0]);}}
            return JSON.stringify({w:window.innerWidth,rects:out});})()
        """, JsonValueCallback(owner, 2)
        )
        // Content counts as shown before the scan result arrives.
        owner.showNotFound()
    }

    override fun onReceivedError(
        view: WebView, request: WebResourceRequest, error: WebResourceError
    ) {
        // Failures of images, scripts and other subresources leave the page as loaded.
        if (!request.isForMainFrame) return
        hasError = true
        request.url?.toString()
        owner.showNetworkError()
    }

    /**
     * Returning true keeps the app alive after the renderer dies. The dead WebView cannot be
     * reused, so it is always destroyed and replaced.
     */
    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        // Recreate the WebView for this tab page — it will reload when activated
        owner.destroyView()
        // A released page is only torn down and never rebuilt.
        if (owner.released) return true
        owner.createView()
        owner.attach()
        if (owner.attached && owner.loadable) {
            owner.loadContent()
        } else {
            // The load waits for resume() when the page is inactive.
            owner.pendingLoad = true
        }
        return true
    }
}
