/*
 * Stand-in for the Meishu ad SDK, written for this build: no registry serves it, and ad services
 * are not rebuilt. These are the SDK types (many under the vendor's obfuscated names) that the
 * app's merged callbacks name; this stand-in creates none of the SDK's objects, so it loads no
 * ad. Only what the app calls.
 */
package com.meishu.sdk.platform.ad_adapter.recycler;

/** SDK feed loader state (vendor-obfuscated name); b records both answers. */
public class e_2 {
    private boolean first;
    private boolean second;

    public boolean getFirst() {
        return first;
    }

    public boolean getSecond() {
        return second;
    }

    public static void b(e_2 state, Boolean first, Boolean second) {
        state.first = Boolean.TRUE.equals(first);
        state.second = Boolean.TRUE.equals(second);
    }
}
