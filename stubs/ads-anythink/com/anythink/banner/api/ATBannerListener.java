/*
 * Stand-in for the AnyThink (TopOn) ad SDK, written for this build: no registry serves it, and ad
 * services are not rebuilt. It loads no ad: every load is answered as "no fill", so the app goes
 * on without ads. Only what the app calls.
 */
package com.anythink.banner.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/** Hears a banner's load result and what it shows; this stand-in only ever answers onBannerFailed. */
public interface ATBannerListener {
    void onBannerLoaded();

    void onBannerFailed(AdError error);

    void onBannerShow(ATAdInfo info);

    void onBannerClicked(ATAdInfo info);

    void onBannerClose(ATAdInfo info);
}
