/*
 * Stand-in for the smartdigimkt ad SDK, written for this build: no registry serves it, and ad
 * services are not rebuilt. These are the SDK views and types (some under the vendor's obfuscated
 * names) that the app's merged callbacks name; this stand-in shows no ad. Only what the app calls.
 */
package com.smartdigimkt.sdk.basead.ui.guidetoclickv2;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** A swipe-to-click guide over an ad; d hides it. */
public class SwipeG2CV2View extends FrameLayout {
    public SwipeG2CV2View(Context context) {
        super(context);
    }

    public void d() {
        setVisibility(View.GONE);
    }
}
