/*
 * Tests PageWebViewClient.shouldOverrideUrlLoading: blocked builds a request for a URL with
 * main-frame and redirect flags and returns the client's answer, where true keeps the navigation
 * out. Before the host loads a page, every main-frame request is blocked. After that, the same
 * scheme, host, port and path pass whatever the query or case, redirects pass, sub-frames pass,
 * and other hosts, paths or ports are blocked.
 */
package app.h5.deferred

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import app.core.DispatchHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An H5 page may only navigate within its own page; other main-frame navigations are kept out. */
@RunWith(RobolectricTestRunner::class)
class PageWebViewClientTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The client reads the loaded page from this host, so host.load sets what counts as the same
     * page.
     */
    private val host = WebViewHost(FrameLayout(context), DispatchHolder(null))
    private val client = PageWebViewClient(host)

    private fun blocked(url: String, mainFrame: Boolean = true, redirect: Boolean = false) =
        client.shouldOverrideUrlLoading(WebView(context), object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = mainFrame
            override fun isRedirect() = redirect
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })

    @Test
    fun onlyTheSamePageOrItsRedirectsLoadInPlace() {
        assertEquals(true, blocked("https://h5.test.invalid/p"))   // no page loaded yet
        host.load("https://h5.test.invalid/p?a=1")

        // Scheme and host differ only in case and the query differs, yet the navigation still
        // loads in place.
        assertEquals(false, blocked("HTTPS://H5.test.invalid/p?b=2"))
        assertEquals(true, blocked("https://h5.test.invalid/q"))
        assertEquals(false, blocked("https://h5.test.invalid/q", redirect = true))
        assertEquals(true, blocked("https://other.test.invalid/p"))
        // An explicit port 8443 differs from the default HTTPS port, so it counts as another page.
        assertEquals(true, blocked("https://h5.test.invalid:8443/p"))
        assertEquals(false, blocked("https://ads.test.invalid/frame", mainFrame = false))
    }
}
