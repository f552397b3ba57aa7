/*
 * Stand-in for the AnyThink (TopOn) ad SDK, written for this build: no registry serves it, and ad
 * services are not rebuilt. It loads no ad: every load is answered as "no fill", so the app goes
 * on without ads. Only what the app calls.
 */
package com.anythink.splashad.api;

/** A splash ad. This stand-in never loads one; destroying it only marks it destroyed. */
public class ATSplashAd {
    private boolean destroyed;

    public boolean isDestroyed() {
        return destroyed;
    }

    public void onDestory() {
        destroyed = true;
    }
}
