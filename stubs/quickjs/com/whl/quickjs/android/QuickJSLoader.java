/*
 * Stand-in for the QuickJS Android wrapper, written for this build: no registry serves a build of
 * it that loads on this host. Only what the app calls; scripts run on the served Rhino engine.
 */
package com.whl.quickjs.android;

import org.mozilla.javascript.Context;

/** Readies the script engine once per process. */
public final class QuickJSLoader {
    private static volatile boolean initialized;

    private QuickJSLoader() {
    }

    /** Checks that the engine starts; throws if it can't. Later calls do nothing. */
    public static synchronized void init() {
        if (initialized) return;
        try (Context cx = Context.enter()) {
            cx.setLanguageVersion(Context.VERSION_ES6);
            cx.initStandardObjects();
        }
        initialized = true;
    }
}
