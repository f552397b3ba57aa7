/*
 * Stand-in for the Meishu ad SDK, written for this build: no registry serves it, and ad services
 * are not rebuilt. These are the SDK types (many under the vendor's obfuscated names) that the
 * app's merged callbacks name; this stand-in creates none of the SDK's objects, so it loads no
 * ad. Only what the app calls.
 */
package com.meishu.sdk.ad;

/** An SDK render state (vendor-obfuscated name k_2$e); a records a successful render. */
public class k_2$e {
    private boolean rendered;

    public boolean isRendered() {
        return rendered;
    }

    public static void a(k_2$e state) {
        state.rendered = true;
    }
}
