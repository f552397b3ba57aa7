/*
 * Stand-in for the AnyThink (TopOn) ad SDK, written for this build: no registry serves it, and ad
 * services are not rebuilt. It loads no ad: every load is answered as "no fill", so the app goes
 * on without ads. Only what the app calls.
 */
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.core.api.NoFill;

import java.util.HashMap;
import java.util.Map;

/** Requests native ads for a placement; every request is answered "no fill". */
public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private final Map<String, Object> localExtra = new HashMap<>();

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        localExtra.clear();
        if (extra != null) localExtra.putAll(extra);
    }

    /** The ad a load brought; none here, as no load fills. */
    public NativeAd getNativeAd() {
        return null;
    }

    public void makeAdRequest() {
        NoFill.post(() -> {
            if (listener != null) listener.onNativeAdLoadFail(AdError.noFill(placementId));
        });
    }
}
