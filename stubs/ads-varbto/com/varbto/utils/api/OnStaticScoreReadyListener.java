/*
 * Stand-in for the varbto utils SDK, written for this build: no registry serves it. Only what the
 * app calls (some under the vendor's obfuscated names).
 */
package com.varbto.utils.api;

/** Hears the device's static performance score (0..100). */
public interface OnStaticScoreReadyListener {
    void onStaticScoreReady(int score);
}
