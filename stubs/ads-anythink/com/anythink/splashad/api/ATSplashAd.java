/*
 * Stand-in for the AnyThink (TopOn) ad SDK, written for this build: no registry serves it, and ad
 * services are not rebuilt. It loads no ad: every load is answered as "no fill", so the app goes
 * on without ads. Only what the app calls.
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.AdError;
import com.anythink.core.api.NoFill;

/** A splash ad for a placement. This stand-in never loads one; destroying it only marks it destroyed. */
public class ATSplashAd {
    private final String placementId;
    private final ATSplashAdListener listener;
    private boolean destroyed;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /** Answers "no fill" to the listener. */
    public void loadAd() {
        NoFill.post(() -> {
            if (!destroyed) listener.onNoAdError(AdError.noFill(placementId));
        });
    }

    /** Nothing to show: no ad is ever loaded. */
    public void show(Activity activity, ViewGroup container) {
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void onDestory() {
        destroyed = true;
    }
}
