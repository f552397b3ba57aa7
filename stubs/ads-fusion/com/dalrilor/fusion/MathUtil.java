/*
 * Stand-in for the com.dalrilor.fusion ad SDK, written for this build: no registry serves it, and
 * ad services are not rebuilt. Only what the app calls (its MonitorEventModel is in the project;
 * some names are the vendor's obfuscated ones).
 */
package com.dalrilor.fusion;

/** Number helpers. */
public final class MathUtil {
    private MathUtil() {
    }

    /** value rounded to two decimals. */
    public static float limit(float value) {
        return Math.round(value * 100f) / 100f;
    }
}
