/*
 * Stand-in for the QuickJS Android wrapper, written for this build: no registry serves a build of
 * it that loads on this host. Only what the app calls; scripts run on the served Rhino engine.
 */
package com.whl.quickjs.wrapper;

/** A script failed to compile or threw. */
public class QuickJSException extends RuntimeException {
    public QuickJSException(String message) {
        super(message);
    }

    public QuickJSException(String message, Throwable cause) {
        super(message, cause);
    }
}
