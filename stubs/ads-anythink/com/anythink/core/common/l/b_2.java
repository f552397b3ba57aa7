/*
 * Stand-in for the AnyThink (TopOn) ad SDK, written for this build: no registry serves it, and ad
 * services are not rebuilt. It loads no ad: every load is answered as "no fill", so the app goes
 * on without ads. Only what the app calls.
 */
package com.anythink.core.common.l;

/**
 * An SDK-internal object (vendor-obfuscated name) that the app's merged callbacks pass a value
 * to. This stand-in never creates one; it keeps the last value handed to it.
 */
public class b_2 {
    private int value;

    public int getValue() {
        return value;
    }

    public static void a(b_2 target, int value) {
        target.value = value;
    }
}
