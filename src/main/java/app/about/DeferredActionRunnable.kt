package app.about

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import app.h5.deferred.JsonValueCallback
import app.h5.deferred.WebViewHost
import ui.ExpandableRowController
import ui.discover.BannerPreviewController

/** 投递或动画结束后执行的共用动作，[target] 的类型随 [kind] 而定。 */
class DeferredActionRunnable(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            12 -> {
                // The panel has slid out of sight; it stays hidden until it is toggled on again.
                (target as View).visibility = View.GONE
            }
            13, 22 -> {
                // The dialog focused its input just before posting this, so the keyboard opens
                // for whatever view holds the focus now. Without a focused view nothing happens.
                val dialog = target as Dialog
                val focused = dialog.currentFocus ?: return
                dialog.context.getSystemService(InputMethodManager::class.java)
                    ?.showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT)
            }
            14 -> {
                // The page may lay out its scrollable elements late, so the rects are scanned
                // once more after the page finished; a destroyed WebView is skipped.
                val host = target as WebViewHost
                host.webView?.evaluateJavascript(SCROLL_RECT_SCRIPT, JsonValueCallback(host, 0))
            }
            20 -> {
                // Still stopped after the delay: the preview is let go.
                (target as BannerPreviewController).stopPreview()
            }
            21 -> {
                // The faded-out view leaves its parent once the fade ends.
                val view = target as View
                (view.parent as? ViewGroup)?.removeView(view)
            }
            25 -> {
                // The posted relayout: clears the pending mark, then measures and lays out the
                // view in place at its current size, without asking the parent.
                val controller = target as ExpandableRowController
                controller.expanded = false
                val view = controller.primaryView as View
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY),
                )
                view.layout(view.left, view.top, view.right, view.bottom)
            }
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }

    private companion object {
        // Same scan as the one run when the page finishes: viewport width and the rects of all
        // horizontally scrollable elements.
        const val SCROLL_RECT_SCRIPT = """
            (function(){var out=[];var all=document.querySelectorAll('*');
            for(var i=0;i<all.length;i++){var el=all[i];var cs=getComputedStyle(el);var ox=cs.overflowX;
              if((ox==='auto'||ox==='scroll')&&el.scrollWidth>el.clientWidth+1){
                var r=el.getBoundingClientRect();if(r.width<=0||r.height<=0)continue;
                var f=false;for(var p=el;p;p=p.parentElement){if(getComputedStyle(p).position==='fixed'){f=true;break;}}
                out.push([r.left+(f?0:window.scrollX),r.top+(f?0:window.scrollY),r.width,r.height,f?1:0]);}}
            return JSON.stringify({w:window.innerWidth,rects:out});})()
        """
    }
}
