/*
 * Stand-in for the Meishu ad SDK, written for this build: no registry serves it, and ad services
 * are not rebuilt. These are the SDK types (many under the vendor's obfuscated names) that the
 * app's merged callbacks name; this stand-in creates none of the SDK's objects, so it loads no
 * ad. Only what the app calls.
 */
package com.meishu.sdk.core.webview;

import com.meishu.sdk.core.utils.x0_2;

/** SDK web page check (vendor-obfuscated name); b records a result. */
public class k_2 {
    /** Stores value in the first flag and in the holder. */
    public static void b(k_2 owner, boolean[] flags, x0_2 holder, boolean value) {
        if (flags != null && flags.length > 0) flags[0] = value;
        if (holder != null) holder.setResult(value);
    }
}
