/*
 * Stand-in for the smartdigimkt ad SDK, written for this build: no registry serves it, and ad
 * services are not rebuilt. These are the SDK views and types (some under the vendor's obfuscated
 * names) that the app's merged callbacks name; this stand-in shows no ad. Only what the app calls.
 */
package com.smartdigimkt.china.formatbusiness.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** An incentive-task ad view; p hides it. */
public class RvDoubleTaskIncentiveTaskView extends FrameLayout {
    public RvDoubleTaskIncentiveTaskView(Context context) {
        super(context);
    }

    public void p() {
        setVisibility(View.GONE);
    }
}
