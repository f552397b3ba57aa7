/*
 * Shows the "url" argument in a WebView with JavaScript and DOM storage enabled. The view is
 * created in onCreateView and destroyed in onDestroyView.
 */
package com.pelrarix.bwandroidvideo.ui.feature.tabhost.host

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.webview.HttpWebViewClient

/** 自定义 Tab 网页页面。 */
class WebViewTabFragment : Fragment() {
    private var webView: WebView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            webView = this
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = HttpWebViewClient()
            loadUrl(requireArguments().getString("url").orEmpty())
        }
    /**
     * Destroys the WebView and clears the reference before the base teardown.
     */
    override fun onDestroyView() { webView?.destroy(); webView = null; super.onDestroyView() }
}
