/*
 * Stand-in for the com.dalrilor.fusion ad SDK, written for this build: no registry serves it, and
 * ad services are not rebuilt. Only what the app calls (its MonitorEventModel is in the project;
 * some names are the vendor's obfuscated ones).
 */
package com.dalrilor.fusion.asnp.adn.ad.ad.nativead.render.view.asnp.prefab;

import android.content.Context;
import android.widget.FrameLayout;

/** A carousel on a native ad; k shows the given page. */
public class ScopeCarouselView2 extends FrameLayout {
    private int currentPage;

    public ScopeCarouselView2(Context context) {
        super(context);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public static void k(ScopeCarouselView2 view, int page) {
        view.currentPage = page;
        for (int i = 0; i < view.getChildCount(); i++) {
            view.getChildAt(i).setVisibility(i == page ? VISIBLE : GONE);
        }
    }
}
