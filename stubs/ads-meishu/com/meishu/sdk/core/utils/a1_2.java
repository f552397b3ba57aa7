/*
 * Stand-in for the Meishu ad SDK, written for this build: no registry serves it, and ad services
 * are not rebuilt. These are the SDK types (many under the vendor's obfuscated names) that the
 * app's merged callbacks name; this stand-in creates none of the SDK's objects, so it loads no
 * ad. Only what the app calls.
 */
package com.meishu.sdk.core.utils;

/** SDK utility (vendor-obfuscated name) holding a result callback type. */
public class a1_2 {
    /** Hears a yes/no result. */
    public interface a_2 {
        void a(boolean result);
    }
}
