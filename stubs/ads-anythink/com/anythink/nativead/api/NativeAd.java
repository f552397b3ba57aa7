/*
 * Stand-in for the AnyThink (TopOn) ad SDK, written for this build: no registry serves it, and ad
 * services are not rebuilt. It loads no ad: every load is answered as "no fill", so the app goes
 * on without ads. Only what the app calls.
 */
package com.anythink.nativead.api;

import android.view.View;

/**
 * A loaded native ad. This stand-in never loads one; rendering draws nothing and destroying it
 * only marks it destroyed.
 */
public class NativeAd {
    private boolean destroyed;

    public boolean isDestroyed() {
        return destroyed;
    }

    /** Renders the ad into view; selfRenderView is the app's own layout, null for a template ad. */
    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
    }

    public void destory() {
        destroyed = true;
    }
}
