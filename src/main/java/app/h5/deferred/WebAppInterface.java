/*
 * Bridge object exposed to JavaScript in a WebView. Each call turns its arguments into a
 * navigation request and, when one is produced, posts an ActionRunnable with it to the main
 * thread. WebView calls JavascriptInterface methods on a background thread, so the handler is
 * bound to the main looper.
 */
package app.h5.deferred;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.squareup.moshi.JsonAdapter;

import app.navigation2.ActionParser;
import app.navigation2.ActionRequest;
import app.navigation2.OpenVod;
import app.chat.ActionRunnable;
import app.search.adapter.ActionDispatcher;
import app.core.DispatchHolder;

public final class WebAppInterface {
    public final Handler handler;
    public volatile boolean ready;
    public final ActionDispatcher router;
    public final WebView webView;
    public final DispatchHolder vodSink;

    public WebAppInterface(WebView webView, ActionDispatcher actionDispatcher, DispatchHolder dispatchHolder) {
        this.webView = webView;
        this.router = actionDispatcher;
        this.vodSink = dispatchHolder;
        this.handler = new Handler(Looper.getMainLooper());
        this.ready = true;
    }

    @JavascriptInterface
    public final void openAction(String type, String actionJson) {
        // A null result from the parser is dropped, and no reply goes back to the page.
        ActionRequest actionRequest = ActionParser.parseAction(type, actionJson);
        if (actionRequest != null) {
            this.handler.post(new ActionRunnable(this, actionRequest, 1));
        }
    }

    @JavascriptInterface
    public final void openVod(int vodId, String params) {
        JsonAdapter adapter = ActionParser.adapter;
        OpenVod openVod;
        // An id of zero or below never reaches the parser, so for example openVod(0, params) does
        // nothing.
        if (vodId <= 0) {
            openVod = null;
        } else {
            openVod = new OpenVod(vodId, ActionParser.parseParams(params));
        }
        if (openVod != null) {
            // The request is posted to run later rather than run now, so the JavaScript call
            // returns before the action runs on the UI thread.
            this.handler.post(new ActionRunnable(this, openVod, 1));
        }
    }
}
