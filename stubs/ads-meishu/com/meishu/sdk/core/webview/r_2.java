/*
 * Stand-in for the Meishu ad SDK, written for this build: no registry serves it, and ad services
 * are not rebuilt. These are the SDK types (many under the vendor's obfuscated names) that the
 * app's merged callbacks name; this stand-in creates none of the SDK's objects, so it loads no
 * ad. Only what the app calls.
 */
package com.meishu.sdk.core.webview;

/** A download started from an SDK web page (vendor-obfuscated name). */
public class r_2 {
    private final String url;

    public r_2(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
