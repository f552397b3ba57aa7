/*
 * Stand-in for the AnyThink (TopOn) ad SDK, written for this build: no registry serves it, and ad
 * services are not rebuilt. It loads no ad: every load is answered as "no fill", so the app goes
 * on without ads. Only what the app calls.
 */
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.AdError;
import com.anythink.core.api.NoFill;

import java.util.HashMap;
import java.util.Map;

/** A banner slot; it stays empty. */
public class ATBannerView extends FrameLayout {
    private String placementId;
    private final Map<String, Object> localExtra = new HashMap<>();
    private ATBannerListener listener;
    private boolean destroyed;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        localExtra.clear();
        if (extra != null) localExtra.putAll(extra);
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /** Answers "no fill" to the listener. */
    public void loadAd() {
        NoFill.post(() -> {
            ATBannerListener l = listener;
            if (!destroyed && l != null) l.onBannerFailed(AdError.noFill(placementId));
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }
}
