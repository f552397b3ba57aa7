/*
 * Stand-in for the QuickJS Android wrapper, written for this build: no registry serves a build of
 * it that loads on this host. Only what the app calls; scripts run on the served Rhino engine.
 */
package com.whl.quickjs.wrapper;

/** A Java function callable from scripts; arguments and result are converted as for evaluate. */
public interface JSCallFunction {
    Object call(Object... args);
}
