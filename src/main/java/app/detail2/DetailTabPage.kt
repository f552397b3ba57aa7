package app.detail2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.LifecycleCoroutineScope
import pullrefresh.PullRefreshBinder
import videodetail.DetailCallbacks
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ViewDetailCustomTabPageBinding

/**
 * Subclasses create the view, then attach and load. release() tears down at most once, and after
 * that the error-view methods change nothing.
 */
abstract class DetailTabPage(
    context: Context,
    val scope: LifecycleCoroutineScope,
    val callback: DetailCallbacks,
) {
    /** Together with [attached], allows loading right after the view is set up. */
    @JvmField var loadable: Boolean = true

    /**
     * Inflated without a parent, so the root has no layout params until a container adds it.
     */
    val binding: ViewDetailCustomTabPageBinding = ViewDetailCustomTabPageBinding.inflate(LayoutInflater.from(context))
    @JvmField var attached = false
    @JvmField var released = false
    /** When true, [release] also destroys the page's view. */
    @JvmField var clearOnRelease = false

    /** Pull-to-refresh and horizontal-scroll handling attached to the page's web view. */
    var scrollMonitor: PullRefreshBinder? = null

    init {
        // Retrying from the network error card reloads the content.
        binding.networkError.onRetry = RetryAction(this, 1)
    }

    /**
     * Whether the page claims a horizontal drag at (x, y); pages with scrollable web content override this.
     */
    open fun claimsHorizontalAt(x: Float, y: Float): Boolean = false

    fun release() {
        // Repeated calls are no-ops, so the scroll monitor is released only once.
        if (released) return
        released = true

        // Touch listeners are removed from the web view before the monitor is dropped.
        scrollMonitor?.releaseTouchListeners()
        scrollMonitor = null

        binding.networkError.hideLoading()

        if (clearOnRelease) {
            destroyView()
        }
    }

    /** Context of the page's root view. */
    val context2: Context
        get() = binding.root.context

    /** Attach the horizontal-scroll monitor + pull handler to the page's web view. */
    fun attach() {
        // attach() may run again after the web view is recreated. The old monitor is released
        // first so no listeners stay on a destroyed view.
        scrollMonitor?.releaseTouchListeners()
        scrollMonitor = null
        // With no web view, no monitor is installed, and horizontal drags are never claimed.
        val webView = getWebView() ?: return
        scrollMonitor = PullRefreshBinder(
            webView,
            binding.refreshHeader,
            context2.resources.getDimensionPixelSize(R.dimen.detail_page_corner_radius),
            RetryAction(this, 0),
            callback,
            ::claimsHorizontalAt,
        )
    }

    /** Set once the page's content has been shown. */
    var notFound = false
    /**
     * Show the network error card, unless content has already been shown.
     */
    fun showNetworkError() {
        if (released) return
        scrollMonitor?.notifyChanged()
        // Once content has been shown, a later failure only resets the card instead of covering
        // the content.
        if (notFound) {
            binding.networkError.hideLoading()
        } else {
            binding.networkError.visibility = View.VISIBLE
            binding.networkError.showContent()
        }
    }

    /** Marks the content as shown and hides the not-found and network error views. */
    fun showNotFound() {
        if (released) return
        notFound = true
        // Also hides a not-found view left visible by an earlier failed load.
        binding.notFound.visibility = View.GONE
        scrollMonitor?.notifyChanged()
        binding.networkError.hideLoading()
        binding.networkError.visibility = View.GONE
    }

    /**
     * Reset both error views before a load attempt; until content has been shown,
     * the network error card is shown in its loading state.
     */
    fun resetErrorViews() {
        if (!released) binding.notFound.visibility = View.GONE
        // After content has been shown, reloading does not put the loading card back over it.
        if (!notFound && !released) {
            binding.networkError.visibility = View.VISIBLE
            binding.networkError.showLoading()
        }
    }

    /** 加载失败的提示 **/
    open fun onPageError() {
        showNetworkError()
    }

    /** Create the page's platform view inside [binding]. */
    abstract fun createView()

    /** Destroy the page's platform view. */
    abstract fun destroyView()

    abstract fun loadContent()

    /** Return the WebView instance, or null when none exists. */
    abstract fun getWebView(): WebView?

    /** Pause the page's web content. */
    abstract fun pause()

    /** Resume the page's web content. */
    abstract fun resume()
}
