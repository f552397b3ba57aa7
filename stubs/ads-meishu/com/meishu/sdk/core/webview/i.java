/*
 * Stand-in for the Meishu ad SDK, written for this build: no registry serves it, and ad services
 * are not rebuilt. These are the SDK types (many under the vendor's obfuscated names) that the
 * app's merged callbacks name; this stand-in creates none of the SDK's objects, so it loads no
 * ad. Only what the app calls.
 */
package com.meishu.sdk.core.webview;

/** SDK web page helper (vendor-obfuscated name) holding its callback type. */
public class i {
    /** Hears a result code and message. */
    public interface a_2 {
        void a(int code, String message);
    }
}
