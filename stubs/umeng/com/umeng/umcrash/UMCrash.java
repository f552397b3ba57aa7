/*
 * Stand-in for Umeng's crash SDK (apm), written for this build (see
 * com.umeng.commonsdk.UMConfigure for why the served SDK is not used). Only what the app calls:
 * initConfig installs an uncaught-exception handler that keeps the last crash and hands it on to
 * the handler that was there before; nothing is uploaded.
 */
package com.umeng.umcrash;

import android.os.Bundle;

public final class UMCrash {
    private static volatile boolean installed;
    private static volatile Throwable lastCrash;

    private UMCrash() {
    }

    public static synchronized void initConfig(Bundle options) {
        if (installed) return;
        installed = true;
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            lastCrash = error;
            if (previous != null) previous.uncaughtException(thread, error);
        });
    }

    public static Throwable getLastCrash() {
        return lastCrash;
    }
}
