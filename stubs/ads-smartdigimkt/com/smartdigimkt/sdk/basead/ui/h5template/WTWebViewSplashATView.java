/*
 * Stand-in for the smartdigimkt ad SDK, written for this build: no registry serves it, and ad
 * services are not rebuilt. These are the SDK views and types (some under the vendor's obfuscated
 * names) that the app's merged callbacks name; this stand-in shows no ad. Only what the app calls.
 */
package com.smartdigimkt.sdk.basead.ui.h5template;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** A web splash ad view; a is its close button's click: the view goes away. */
public class WTWebViewSplashATView extends FrameLayout {
    public WTWebViewSplashATView(Context context) {
        super(context);
    }

    public void a(View clicked) {
        setVisibility(View.GONE);
    }
}
