/*
 * Loads the session-resolved URL for h5Path into the host, or calls onPageError when resolution
 * returns null.
 */
package app.h5.deferred

import com.pelrarix.bwandroidvideo.ui.feature.home.h5.H5ChannelFragment

suspend inline fun H5ChannelFragment.resolveH5Url(webViewHost: WebViewHost) {
    webViewHost.load(userSession.resolveUrl(h5Path) ?: run { onPageError(); return })
}
