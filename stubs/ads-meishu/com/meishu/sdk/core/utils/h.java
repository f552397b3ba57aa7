/*
 * Stand-in for the Meishu ad SDK, written for this build: no registry serves it, and ad services
 * are not rebuilt. These are the SDK types (many under the vendor's obfuscated names) that the
 * app's merged callbacks name; this stand-in creates none of the SDK's objects, so it loads no
 * ad. Only what the app calls.
 */
package com.meishu.sdk.core.utils;

import android.content.Context;

import com.meishu.sdk.core.ad.AdSlot;
import com.meishu.sdk.platform.ad_adapter.c;

import java.util.ArrayList;

/** SDK ad request step (vendor-obfuscated name). */
public final class h {
    private h() {
    }

    /**
     * Continues a request once its check answered: this stand-in fills no ad, so the listener
     * hears false.
     */
    public static void a(ArrayList adList, a1_2.a_2 listener, String slotId, boolean allowCache,
                         boolean allowPreload, boolean forceRefresh, c adapter, Context context,
                         AdSlot adSlot, boolean result) {
        if (listener != null) listener.a(false);
    }
}
