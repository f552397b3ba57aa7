/*
 * Stand-in for the Meishu ad SDK, written for this build: no registry serves it, and ad services
 * are not rebuilt. These are the SDK types (many under the vendor's obfuscated names) that the
 * app's merged callbacks name; this stand-in creates none of the SDK's objects, so it loads no
 * ad. Only what the app calls.
 */
package com.meishu.sdk.core.view;

import android.view.View;

/** Shows overlays over feed ads; a records the last overlay click. */
public class FeedAdOverlayManager {
    private View lastClickedView;
    private TouchPoint lastUp;
    private TouchPoint lastDown;

    public View getLastClickedView() {
        return lastClickedView;
    }

    public TouchPoint getLastUp() {
        return lastUp;
    }

    public TouchPoint getLastDown() {
        return lastDown;
    }

    public static void a(FeedAdOverlayManager manager, View view, boolean firstFlag, boolean secondFlag,
                         TouchPoint up, TouchPoint down, int code, String msg) {
        manager.lastClickedView = view;
        manager.lastUp = up;
        manager.lastDown = down;
    }
}
