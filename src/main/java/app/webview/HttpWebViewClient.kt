/*
 * Both navigation overrides are final and reduce to isHttpScheme. They return true, which blocks
 * loading, for any other scheme or a null request or URL.
 */
package app.webview

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * 只放行 http/https 導航，其他 scheme 一律攔截。
 */
open class HttpWebViewClient : WebViewClient() {

    final override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest?,
    ): Boolean = !isHttpScheme(request?.url?.scheme)

    @Suppress("DEPRECATION")
    final override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        // 取 ':' 之前的部分作為 scheme
        return !isHttpScheme(url?.let { it.substringBefore(':') })
    }

    companion object {
        /** scheme 為 http 或 https（不分大小寫）時回傳 true。 */
        fun isHttpScheme(scheme: String?): Boolean {
            val s = scheme?.lowercase()
            // "HTTPS" gives true, "ftp" gives false, and null gives false.
            return s == "http" || s == "https"
        }
    }
}
