/*
 * Stand-in for the AnyThink (TopOn) ad SDK, written for this build: no registry serves it, and ad
 * services are not rebuilt. It loads no ad: every load is answered as "no fill", so the app goes
 * on without ads. Only what the app calls.
 */
package com.anythink.core.api;

import android.content.Context;

/** The SDK's set-up. With no ad service behind it, it never becomes ready: every init fails. */
public final class ATSDK {
    /** The reason every init gives. */
    public static final String NOT_READY = "no ad service";

    private ATSDK() {
    }

    /** Answers the listener with a failure, after the call returns. */
    public static void init(Context context, String appId, String appKey, ATSDKInitListener listener) {
        NoFill.post(() -> {
            if (listener != null) listener.onFail(NOT_READY);
        });
    }
}
