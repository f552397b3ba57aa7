/*
 * Stand-in for the Meishu ad SDK, written for this build: no registry serves it, and ad services
 * are not rebuilt. These are the SDK types (many under the vendor's obfuscated names) that the
 * app's merged callbacks name; this stand-in creates none of the SDK's objects, so it loads no
 * ad. Only what the app calls.
 */
package com.meishu.sdk.core.watcher;

/** SDK watcher (vendor-obfuscated name) holding its callback type. */
public class a_2 {
    /** Hears a pair of results. */
    public interface a_3 {
        void a(Object first, Object second);
    }
}
