/*
 * Stand-in for the Meishu ad SDK, written for this build: no registry serves it, and ad services
 * are not rebuilt. These are the SDK types (many under the vendor's obfuscated names) that the
 * app's merged callbacks name; this stand-in creates none of the SDK's objects, so it loads no
 * ad. Only what the app calls.
 */
package com.meishu.sdk.core.webview.jsbridge;

/** SDK JS bridge (vendor-obfuscated name); a passes a result on to its callback. */
public class a_2 {
    /** Hears a yes/no result. */
    public interface a_3 {
        void a(boolean value);
    }

    public static void a(a_2 bridge, a_3 callback, boolean value) {
        if (callback != null) callback.a(value);
    }
}
