/*
 * Forwards each page title the WebView reports to the host's current listener.
 */
package app.h5.deferred;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class WebTitleChromeClient extends WebChromeClient {
    public final WebViewHost owner;

    public WebTitleChromeClient(WebViewHost webViewHost) {
        this.owner = webViewHost;
    }

    @Override // android.webkit.WebChromeClient
    public final void onReceivedTitle(WebView webView, String title) {
        // The listener is read from the host on every callback, so one set or cleared later takes
        // effect, and a null listener silently drops the title.
        WebViewListener webViewListener = this.owner.getListener();
        if (webViewListener != null) {
            webViewListener.onPageTitle(title);
        }
    }
}
