/*
 * Stand-in for the AnyThink (TopOn) ad SDK, written for this build: no registry serves it, and ad
 * services are not rebuilt. It loads no ad: every load is answered as "no fill", so the app goes
 * on without ads. Only what the app calls.
 */
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

/** Delivers the "no fill" answers on the main thread, after the load call returns. */
public final class NoFill {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NoFill() {
    }

    public static void post(Runnable answer) {
        MAIN.post(answer);
    }
}
