/*
 * Stand-in for the Umeng common SDK, written for this build. The served SDK (com.umeng.umsdk
 * common 9.8.9 with asms) loads under Robolectric once instrumented, but within seconds of its
 * init the test JVM runs out of file descriptors and dies. Only what the app calls: init marks the
 * SDK initialised for the app key and channel; nothing goes over the network.
 */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    private static volatile boolean initialised;
    private static volatile boolean logEnabled;
    private static volatile String appKey;
    private static volatile String channel;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** Initialises once; a null context or an empty app key leaves the SDK uninitialised. */
    public static synchronized void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        if (initialised || context == null || key == null || key.isEmpty()) return;
        appKey = key;
        channel = channelName;
        initialised = true;
    }

    public static boolean getInitStatus() {
        return initialised;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }
}
