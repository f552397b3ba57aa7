/*
 * Stand-in for the Meishu ad SDK, written for this build: no registry serves it, and ad services
 * are not rebuilt. These are the SDK types (many under the vendor's obfuscated names) that the
 * app's merged callbacks name; this stand-in creates none of the SDK's objects, so it loads no
 * ad. Only what the app calls.
 */
package com.meishu.sdk.core.webview;

import com.meishu.sdk.core.webview.jsbridge.bean.InvokeDeepLinkParam;

/** SDK deep-link handler (vendor-obfuscated name); a records a deep link's result. */
public class a_2 {
    private InvokeDeepLinkParam lastParam;
    private int lastCode;
    private String lastMessage;

    public InvokeDeepLinkParam getLastParam() {
        return lastParam;
    }

    public int getLastCode() {
        return lastCode;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public static void a(a_2 handler, InvokeDeepLinkParam param, int code, String message) {
        handler.lastParam = param;
        handler.lastCode = code;
        handler.lastMessage = message;
    }
}
