/*
 * Stand-in for the AnyThink (TopOn) ad SDK, written for this build: no registry serves it, and ad
 * services are not rebuilt. It loads no ad: every load is answered as "no fill", so the app goes
 * on without ads. Only what the app calls.
 */
package com.anythink.splashad.api;

import com.anythink.core.api.AdError;

/** What a splash ad reports: loaded (possibly after its timeout), no ad, shown, clicked, gone. */
public interface ATSplashAdListener {
    void onAdLoaded(boolean isTimeout);

    void onNoAdError(AdError error);

    void onAdShow();

    void onAdClick();

    void onAdDismiss();
}
