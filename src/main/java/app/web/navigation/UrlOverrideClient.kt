/*
 * Routes every WebView navigation, from both the older string overload and the request overload,
 * to DelegatingHandler.shouldOverrideUrl as a URL string. A true result stops the WebView from
 * loading that URL itself.
 */
package app.web.navigation

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.dispatch.DelegatingHandler

class UrlOverrideClient(private val urlHandler: DelegatingHandler) : WebViewClient() {

    @Suppress("OVERRIDE_DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = DelegatingHandler.shouldOverrideUrl(urlHandler, url)

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        DelegatingHandler.shouldOverrideUrl(urlHandler, request.url.toString())
}
