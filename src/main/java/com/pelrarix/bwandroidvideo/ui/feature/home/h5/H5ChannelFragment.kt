/*
 * Shows a web page as one Home channel tab. The host drives it through HomeChannelView and it
 * reports back through callbacks. onCreate reads the path, layout, colours and header padding from
 * the arguments. initView builds the WebViewHost and the refresh header. The first load happens
 * once, on the first reload() or onResume, guarded by loaded. The host registers listeners for
 * scroll progress, refresh and dark-background changes. In return the fragment reports its scroll
 * offset, which only happens in IMMERSIVE layout, and whether its background reads as dark. While
 * the network error view is up, networkErrorPending forces isDarkBackground to false, and
 * darkChangeListener is told when that view appears or clears. Everything tied to the view is
 * released in onDestroyView.
 */
package com.pelrarix.bwandroidvideo.ui.feature.home.h5

import app.tellato.ActionRunner

import pullrefresh.PullRefreshBinder

import app.home.HomeFragmentCallback

import app.home.channel.HomeChannelView

import app.overscroll.PullRefreshController

import app.util3.AppUtils

import app.core.DispatchHolder

import app.banner2.ChannelActionNavigator

import app.navigation2.ServiceUrlResolver

import app.h5.deferred.H5ChannelTask
import app.h5.deferred.resolveH5Url
import app.h5.deferred.SwitchingCallback
import app.h5.deferred.WebViewHost
import app.h5.deferred.WebViewListener

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.home.H5ChannelLayout
import com.pelrarix.bwandroidvideo.databinding.FragmentHomeH5ChannelBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** WebView-backed Home channel page. */
@AndroidEntryPoint
class H5ChannelFragment : Hilt_H5ChannelFragment<FragmentHomeH5ChannelBinding>(), HomeChannelView, WebViewListener {

    // ── State ──
    var h5Path = ""
    /**
     * This is assigned in onCreate, so reading it earlier throws.
     */
    lateinit var layout: H5ChannelLayout
    /**
     * This is null when the argument is absent. Background code then falls back to the theme
     * colour, or to "not dark".
     */
    var backgroundColor: Int? = null
    var headerBackgroundColor: Int? = null
    /**
     * Top margin in pixels for the refresh header, and for the web container when the layout is
     * BELOW_TABS.
     */
    var headerPaddingTop = 0
    var webController: WebViewHost? = null
    var refreshBinder: PullRefreshBinder? = null
    /**
     * This makes sure that reload() and onResume start the first load only once between them.
     */
    var loaded = false
    var pageFinished = false
    var pendingReload = false
    var loadJob: Job? = null
    /**
     * This receives (scroll position, total, atTop) from onProgress.
     */
    var scrollListener: Function3<Int, Int, Boolean, Unit>? = null
    var refreshListener: HomeFragmentCallback? = null
    var darkChangeListener: HomeFragmentCallback? = null
    /**
     * True while the network error view is shown. isDarkBackground returns false while it is set.
     */
    var networkErrorPending = false

    // ── Injections ──
    @Inject lateinit var appRouteDispatcher: ChannelActionNavigator
    @Inject lateinit var userSession: ServiceUrlResolver

    // ── Page Callbacks ──

    override fun onPageTitle(title: String?) {
    }

    override fun onPageStart() {
        setupRefreshHeader()
        // If the fragment is not resumed, the load is put off until onResume.
        if (isResumed) loadPage() else pendingReload = true
    }

    override fun onPageFinish() {
        pageFinished = true
        refreshBinder?.notifyChanged()
        // The page can finish after the view is gone, so binding is only touched while a view
        // exists.
        if (view != null) {
            val wasPending = networkErrorPending
            networkErrorPending = false
            binding.networkError.showContent()
            binding.networkError.isVisible = false
            // The listener is only told again if the error view had been hiding the real
            // background.
            if (wasPending) darkChangeListener?.invoke(isDarkBackground)
        }
    }

    override fun onPageError() {
        refreshBinder?.notifyChanged()
        // After a successful finish, errors keep the page content, and the error screen is shown
        // only for a page that never loaded.
        if (pageFinished) {
            if (view != null) binding.networkError.showContent()
        } else {
            showNetworkError()
        }
    }

    override fun onProgress(progress: Int, total: Int) {
        // Scroll is only reported in IMMERSIVE layout, and never while the user is pulling to
        // refresh.
        if (layout != H5ChannelLayout.IMMERSIVE ||
            refreshBinder?.isPulling == true) return
        // For example, progress -5 with total 1000 reports (0, 1000, true).
        scrollListener?.invoke(progress.coerceAtLeast(0), total, progress <= 0)
    }

    // ── Lifecycle ──

    override fun initView() {
        updateBackground()
        updateHeaderPadding()
        binding.networkError.onRetry = { H5ChannelTask(this, 0)() }
        val dispatcher = DispatchHolder(appRouteDispatcher, H5ChannelTask(this, 1))
        webController = WebViewHost(binding.webContainer, dispatcher).apply {
            listener = this@H5ChannelFragment
            backgroundColor = this@H5ChannelFragment.backgroundColor
            webView?.setBackgroundColor(this@H5ChannelFragment.backgroundColor ?: Color.TRANSPARENT)
            createWebView()
        }
        // This runs after createWebView, so the binder can attach to the new web view.
        setupRefreshHeader()
    }

    fun updateBackground() {
        val root = view ?: return
        // The argument colour wins over the theme colour. In BELOW_TABS, a header colour overrides
        // both.
        var color = backgroundColor ?: ContextCompat.getColor(root.context, R.color.bg_home)
        if (layout == H5ChannelLayout.BELOW_TABS) {
            headerBackgroundColor?.let { color = it }
        }
        root.setBackgroundColor(color)
    }

    val isDarkBackground: Boolean
        get() {
        if (networkErrorPending) return false
        // BELOW_TABS prefers the header colour. If no colour is known, the background is treated
        // as light.
        val color = (if (layout == H5ChannelLayout.BELOW_TABS) headerBackgroundColor ?: backgroundColor else backgroundColor)
            ?: return false
        // Relative luminance from linearised sRGB channels
        val red = AppUtils.srgbToLinear((color shr 16 and 0xff) / 255.0)
        val green = AppUtils.srgbToLinear((color shr 8 and 0xff) / 255.0)
        val blue = AppUtils.srgbToLinear((color and 0xff) / 255.0)
        val luminance = 0.2126 * red + 0.7152 * green + 0.0722 * blue
        // A luminance below 0.179 counts as dark. White reaches 1.0, so it counts as light.
        return luminance < 0.179
    }

    fun updateHeaderPadding() {
        if (view == null) return
        val clipLayout = binding.refreshHeaderClip
        // The layout params are only reassigned when the margin actually changes, which avoids
        // needless layout passes. Non-margin params are left alone.
        val clipParams = clipLayout.layoutParams as? ViewGroup.MarginLayoutParams
        if (clipParams != null && clipParams.topMargin != headerPaddingTop) {
            clipParams.topMargin = headerPaddingTop
            clipLayout.layoutParams = clipParams
        }
        // Only BELOW_TABS moves the web content down. Other layouts let the page sit under the
        // header.
        if (layout == H5ChannelLayout.BELOW_TABS) {
            val webContainer = binding.webContainer
            val webParams = webContainer.layoutParams as? ViewGroup.MarginLayoutParams
            if (webParams != null && webParams.topMargin != headerPaddingTop) {
                webParams.topMargin = headerPaddingTop
                webContainer.layoutParams = webParams
            }
        }
    }

    fun setupRefreshHeader() {
        refreshBinder?.releaseTouchListeners()
        refreshBinder = null
        // With no controller or web view, no refresh binder exists.
        val controller = webController ?: return
        val webView = controller.webView ?: return
        refreshBinder = PullRefreshBinder(
            webView,
            binding.refreshHeader,
            resources.getDimensionPixelSize(R.dimen.home_refresh_trigger_distance),
            H5ChannelTask(this, 2),
            SwitchingCallback(this, 0),
            controller::isHorizontalScrollRegion
        )
    }

    fun loadPage() {
        // With no controller to load into, the error view is shown instead.
        val ctrl = webController ?: return showNetworkError()
        loadJob?.cancel()
        // Tied to the view lifecycle, so the load is cancelled when the view is destroyed.
        loadJob = viewLifecycleOwner.lifecycleScope.launch { resolveH5Url(ctrl) }
    }

    fun showNetworkError() {
        if (view == null) return
        // The flag is set before isDarkBackground is read below, so the listener receives false.
        networkErrorPending = true
        binding.networkError.isVisible = true
        binding.networkError.animateIn()
        darkChangeListener?.invoke(isDarkBackground)
    }

    // ── HomeChannelView ──

    override fun isFollowing(): Boolean = isDarkBackground

    override fun setHeaderAlpha(alpha: Float) = Unit

    /**
     * The header counts as visible at the top of the page. It also counts as visible when there is
     * no web view, since scrollY then defaults to 0.
     */
    override fun isHeaderVisible(): Boolean = (webController?.webView?.scrollY ?: 0) <= 0

    /**
     * Negative overscroll offsets are clamped to 0.
     */
    override fun getCurrentPosition(): Int = (webController?.webView?.scrollY ?: 0).coerceAtLeast(0)

    override fun bindChannel(action: ActionRunner) {
        action.invoke()
    }

    override fun showBanner(callback: HomeFragmentCallback?) {
        refreshListener = callback
    }

    override fun setClickHandler(clickHandler: Function3<Int, Int, Boolean, Unit>?) {
        scrollListener = clickHandler
    }

    override fun showSection(callback: HomeFragmentCallback?) {
        darkChangeListener = callback
        // The new listener gets the current dark state at once, not just future changes.
        callback?.invoke(isDarkBackground)
    }

    override fun refresh() {
        webController?.webView?.scrollTo(0, 0)
    }

    override fun scrollToTop() = Unit

    override fun reload() {
        // Only the first call loads; later calls do nothing.
        if (!loaded) {
            loaded = true
            loadPage()
        }
    }

    override fun setLoading(loading: Boolean) = Unit

    /**
     * The padding value is stored even before the view exists. updateHeaderPadding returns early
     * without a view, and initView applies it later.
     */
    override fun setSelectedTab(paddingTop: Int) {
        headerPaddingTop = paddingTop
        updateHeaderPadding()
    }

    // ── Arguments ──

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        h5Path = args.getString(ARG_H5_PATH).orEmpty()
        // The layout name is matched exactly against the enum names. A missing or unknown name
        // falls back to IMMERSIVE.
        layout = args.getString(ARG_LAYOUT)
            ?.let { name -> H5ChannelLayout.values().firstOrNull { it.name == name } }
            ?: H5ChannelLayout.IMMERSIVE
        // containsKey tells "no colour given" apart from 0, because getInt would return 0 for a
        // missing key.
        backgroundColor = args.takeIf { it.containsKey(ARG_BG_COLOR) }?.getInt(ARG_BG_COLOR)
        headerBackgroundColor = args.takeIf { it.containsKey(ARG_HEADER_BG_COLOR) }?.getInt(ARG_HEADER_BG_COLOR)
        // This is 0 when the argument is missing.
        headerPaddingTop = args.getInt(ARG_HEADER_PADDING_TOP)
    }

    // ── Lifecycle ──

    override fun onResume() {
        super.onResume()
        // The first resume starts the initial load if reload() has not already done so.
        if (!loaded) {
            loaded = true
            loadPage()
        }
        if (pendingReload) {
            pendingReload = false
            loadPage()
        } else if (pageFinished) {
            // Only the videos tagged in onPause are restarted. Errors from play() are swallowed.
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
        // Unlike the resume path, super runs first here, and then playing videos are tagged and
        // paused.
        super.onPause()
        webController?.webView?.evaluateJavascript(
            """
            document.querySelectorAll('video').forEach(function (v) {
              if (!v.paused) { v.setAttribute('$VIDEO_PAUSED_ATTR', '1'); v.pause(); }
            });
        """,
            null,
        )
    }

    override fun onDestroyView() {
        // Listeners are released before the web view is destroyed.
        refreshBinder?.releaseTouchListeners()
        refreshBinder = null
        webController?.destroyWebView()
        webController = null
        // These host-supplied callbacks are dropped along with the view, so events that come after
        // the view is destroyed go nowhere.
        scrollListener = null
        refreshListener = null
        darkChangeListener = null
        super.onDestroyView()
    }

    // ── Binding Creation ──

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeH5ChannelBinding =
        FragmentHomeH5ChannelBinding.inflate(inflater, container, false)

    companion object {
        private const val ARG_H5_PATH = "h5_path"
        private const val ARG_LAYOUT = "layout"
        private const val ARG_BG_COLOR = "bg_color"
        private const val ARG_HEADER_BG_COLOR = "header_bg_color"
        private const val ARG_HEADER_PADDING_TOP = "header_padding_top"
        private const val VIDEO_PAUSED_ATTR = "data-att-paused"
    }
}
