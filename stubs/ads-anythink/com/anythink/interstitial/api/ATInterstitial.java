/*
 * Stand-in for the AnyThink (TopOn) ad SDK, written for this build: no registry serves it, and ad
 * services are not rebuilt. It loads no ad: every load is answered as "no fill", so the app goes
 * on without ads. Only what the app calls.
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.core.api.NoFill;

/** An interstitial for a placement; it never becomes ready. */
public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    /** Answers "no fill" to the listener. */
    public void load(Context context) {
        NoFill.post(() -> {
            ATInterstitialListener l = listener;
            if (l != null) l.onInterstitialAdLoadFail(AdError.noFill(placementId));
        });
    }

    public void load() {
        load(null);
    }

    public boolean isAdReady() {
        return false;
    }

    /** Nothing to show: no ad is ever loaded. */
    public void show(Activity activity) {
    }
}
