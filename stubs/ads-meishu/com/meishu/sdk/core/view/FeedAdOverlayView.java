/*
 * Stand-in for the Meishu ad SDK, written for this build: no registry serves it, and ad services
 * are not rebuilt. These are the SDK types (many under the vendor's obfuscated names) that the
 * app's merged callbacks name; this stand-in creates none of the SDK's objects, so it loads no
 * ad. Only what the app calls.
 */
package com.meishu.sdk.core.view;

import android.content.Context;
import android.widget.FrameLayout;

/** The overlay drawn over a feed ad. */
public class FeedAdOverlayView extends FrameLayout {
    /** Hears a click on the overlay. */
    public interface OnOverlayClickListener {
        void onOverlayClick(boolean firstFlag, boolean secondFlag, TouchPoint up, TouchPoint down, int code,
                            String msg);
    }

    public FeedAdOverlayView(Context context) {
        super(context);
    }
}
