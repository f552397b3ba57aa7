/*
 * Stand-in for the com.dalrilor.fusion ad SDK, written for this build: no registry serves it, and
 * ad services are not rebuilt. Only what the app calls (its MonitorEventModel is in the project;
 * some names are the vendor's obfuscated ones).
 */
package com.dalrilor.fusion;

import android.content.Context;

/** Display helpers. */
public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static final class DensityConverter {
        private DensityConverter() {
        }

        /** px in dp, rounded to the nearest whole dp. */
        public static int pxToDp(Context context, float px) {
            float density = context.getResources().getDisplayMetrics().density;
            return Math.round(px / density);
        }
    }
}
