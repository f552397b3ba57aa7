/*
 * Stand-in for the smartdigimkt ad SDK, written for this build: no registry serves it, and ad
 * services are not rebuilt. These are the SDK views and types (some under the vendor's obfuscated
 * names) that the app's merged callbacks name; this stand-in shows no ad. Only what the app calls.
 */
package com.smartdigimkt.y1;

/** An SDK countdown (vendor-obfuscated name); a stops it. */
public class e1_2 {
    private boolean stopped;

    public boolean isStopped() {
        return stopped;
    }

    public void a() {
        stopped = true;
    }
}
