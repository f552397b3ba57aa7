/*
 * Shows a single web page, given as a path extra, in a full-screen screen with a top bar,
 * pull-to-refresh and a network error view. initView checks the path, builds the WebViewHost, and
 * then starts the refresh binder and the first load. WebViewHost then calls back through the
 * WebViewListener methods. onPageStart rebuilds the refresh binder and loads at once if the screen
 * is resumed; otherwise it sets pendingReload, which onResume clears by loading. onPause marks
 * playing videos with a data attribute before pausing them, so that onResume restarts only those.
 */
package com.pelrarix.bwandroidvideo.ui.feature.home.h5

import app.ui.listeners2.ClickDispatcher

import app.core.DispatchHolder

import pullrefresh.PullRefreshBinder

import app.banner2.ChannelActionNavigator

import app.navigation2.ServiceUrlResolver

import app.h5.deferred.H5CanvasTask
import app.h5.deferred.H5CanvasUrlLoader
import app.h5.deferred.WebViewHost
import app.h5.deferred.WebViewListener

import android.view.LayoutInflater

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ActivityH5CanvasBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class H5CanvasActivity : Hilt_H5CanvasActivity<ActivityH5CanvasBinding>(), WebViewListener {

    // ── State ──
    var h5Path: String? = null
    /**
     * Title from the intent; while it is non-empty, onPageTitle leaves the top bar text alone.
     */
    private var title: String = ""
    var loadJob: Job? = null
    var webController: WebViewHost? = null
    var refreshBinder: PullRefreshBinder? = null

    /**
     * Set by onPageFinish. It decides whether a later page error keeps the content or shows the
     * error screen.
     */
    var pageFinished = false
    /**
     * Set when onPageStart runs while the screen is below RESUMED, so the load waits for onResume.
     */
    var pendingReload = false

    // ── Injections ──
    @Inject lateinit var appRouteDispatcher: ChannelActionNavigator
    @Inject lateinit var userSession: ServiceUrlResolver

    // ── Page Callbacks ──

    override fun onPageTitle(title: String?) {
        if (this.title.isEmpty()) binding.topBar.topBarTitle.text = title ?: ""
    }
    override fun onPageStart() {
        setupRefresh()
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) loadPage()
        else pendingReload = true
    }

    override fun onPageFinish() {
        pageFinished = true
        refreshBinder?.notifyChanged()
        binding.networkError.showContent()
        // showContent runs before hiding, so the error view's state is back to content for the
        // next time it is shown.
        binding.networkError.isVisible = false
    }
    override fun onPageError() {
        refreshBinder?.notifyChanged()
        // Once a page has finished, an error keeps the loaded content instead of covering it.
        if (pageFinished) binding.networkError.showContent()
        else { binding.networkError.isVisible = true; binding.networkError.animateIn() }
    }
    fun setupRefresh() {
        // The old binder's touch listeners are released before it is replaced, so listeners do not
        // stack on the web view. With no web view yet, the binder stays null.
        refreshBinder?.releaseTouchListeners(); refreshBinder = null
        val webView = webController?.webView ?: return
        refreshBinder = PullRefreshBinder(webView, binding.refreshHeader,
            resources.getDimensionPixelSize(R.dimen.home_refresh_trigger_distance), H5CanvasTask(this, 2), null, null)
    }

    fun loadPage() {
        val ctrl = webController ?: return
        // Cancelling the previous job keeps at most one load from this activity running.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch { H5CanvasUrlLoader(this@H5CanvasActivity, ctrl).load() }
    }

    override fun onProgress(progress: Int, total: Int) = Unit

    // ── Lifecycle ──

    override fun initView() {
        title = intent.getStringExtra(EXTRA_TITLE).orEmpty()
        binding.topBar.topBarTitle.text = title
        binding.topBar.topBarBack.isVisible = true
        binding.topBar.topBarBack.setOnClickListener(ClickDispatcher(this, 18))

        // The path is trimmed and must start with exactly one slash: "/a" passes, while
        // "//host/a", "a" and "" become null.
        h5Path = intent.getStringExtra(EXTRA_H5_PATH)?.trim()
            ?.takeIf { it.isNotEmpty() && it.startsWith("/") && !it.startsWith("//") }

        // Without a valid path there is nothing to show, so the screen closes before any web view
        // is made.
        if (h5Path == null) { finish(); return }

        binding.networkError.onRetry = { H5CanvasTask(this, 0)() }

        val dispatcher = DispatchHolder(appRouteDispatcher, H5CanvasTask(this, 1))
        webController = WebViewHost(binding.webContainer, dispatcher).apply {
            listener = this@H5CanvasActivity
            createWebView()
        }

        // This runs after createWebView so that setupRefresh finds a web view to bind to.
        setupRefresh()
        loadPage()
    }

    override fun onResume() {
        super.onResume()
        if (pendingReload) {
            pendingReload = false
            loadPage()
        } else if (pageFinished) {
            // Only videos tagged by onPause are restarted. A rejected play() promise is caught and
            // dropped.
            webController?.webView?.evaluateJavascript(
                """
            document.querySelectorAll('video[$VIDEO_PAUSED_ATTR]').forEach(function (v) {
              v.removeAttribute('$VIDEO_PAUSED_ATTR');
              var p = v.play(); if (p && p.catch) { p.catch(function () {}); }
            });
        """,
                null,
            )
        }
    }

    override fun onPause() {
        // Videos are paused and tagged before super.onPause.
        webController?.webView?.evaluateJavascript(
            """
            document.querySelectorAll('video').forEach(function (v) {
              if (!v.paused) { v.setAttribute('$VIDEO_PAUSED_ATTR', '1'); v.pause(); }
            });
        """,
            null,
        )
        super.onPause()
    }

    override fun onDestroy() {
        // The touch listeners are released before the web view is destroyed, and both references
        // are cleared.
        refreshBinder?.releaseTouchListeners()
        refreshBinder = null
        webController?.destroyWebView()
        webController = null
        super.onDestroy()
    }

    // ── Binding Creation ──

    override fun createBinding(): ActivityH5CanvasBinding =
        ActivityH5CanvasBinding.inflate(LayoutInflater.from(this))

    companion object {
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_H5_PATH = "extra_h5_path"
        private const val VIDEO_PAUSED_ATTR = "data-att-paused"
    }
}
