/*
 * Stand-in for the Meishu ad SDK, written for this build: no registry serves it, and ad services
 * are not rebuilt. These are the SDK types (many under the vendor's obfuscated names) that the
 * app's merged callbacks name; this stand-in creates none of the SDK's objects, so it loads no
 * ad. Only what the app calls.
 */
package com.meishu.sdk.core.view;

/** Where and when a touch happened. */
public class TouchPoint {
    public final float x;
    public final float y;
    public final long time;

    public TouchPoint(float x, float y, long time) {
        this.x = x;
        this.y = y;
        this.time = time;
    }
}
