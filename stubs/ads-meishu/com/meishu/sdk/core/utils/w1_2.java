/*
 * Stand-in for the Meishu ad SDK, written for this build: no registry serves it, and ad services
 * are not rebuilt. These are the SDK types (many under the vendor's obfuscated names) that the
 * app's merged callbacks name; this stand-in creates none of the SDK's objects, so it loads no
 * ad. Only what the app calls.
 */
package com.meishu.sdk.core.utils;

/** SDK permission check step (vendor-obfuscated name). */
public final class w1_2 {
    private w1_2() {
    }

    /** Stores both answers into the first two slots of out, when it has room. */
    public static void a(String[] out, Boolean first, Boolean second) {
        if (out == null) return;
        if (out.length > 0) out[0] = String.valueOf(first);
        if (out.length > 1) out[1] = String.valueOf(second);
    }
}
