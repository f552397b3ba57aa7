/*
 * Stand-in for the Meishu ad SDK, written for this build: no registry serves it, and ad services
 * are not rebuilt. These are the SDK types (many under the vendor's obfuscated names) that the
 * app's merged callbacks name; this stand-in creates none of the SDK's objects, so it loads no
 * ad. Only what the app calls.
 */
package com.meishu.sdk.ad;

import com.meishu.sdk.core.bquery.d;

/** An SDK ad object (vendor-obfuscated name). */
public class k_2 {
    /** Its display state; f.a records whether the temporary resource is displayed. */
    public static class f {
        private boolean displayTempRes;
        private d resource;

        public boolean isDisplayTempRes() {
            return displayTempRes;
        }

        public d getResource() {
            return resource;
        }

        public static void a(f state, d resource, boolean display) {
            state.resource = resource;
            state.displayTempRes = display;
        }
    }
}
