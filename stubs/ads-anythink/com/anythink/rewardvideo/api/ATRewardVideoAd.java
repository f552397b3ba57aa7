/*
 * Stand-in for the AnyThink (TopOn) ad SDK, written for this build: no registry serves it, and ad
 * services are not rebuilt. It loads no ad: every load is answered as "no fill", so the app goes
 * on without ads. Only what the app calls.
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.core.api.NoFill;

import java.util.HashMap;
import java.util.Map;

/** A rewarded video for a placement; it never becomes ready, so no reward is ever given. */
public class ATRewardVideoAd {
    private final String placementId;
    private final Map<String, Object> localExtra = new HashMap<>();
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        localExtra.clear();
        if (extra != null) localExtra.putAll(extra);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    /** Answers "no fill" to the listener. */
    public void load(Context context) {
        NoFill.post(() -> {
            ATRewardVideoListener l = listener;
            if (l != null) l.onRewardedVideoAdFailed(AdError.noFill(placementId));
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
