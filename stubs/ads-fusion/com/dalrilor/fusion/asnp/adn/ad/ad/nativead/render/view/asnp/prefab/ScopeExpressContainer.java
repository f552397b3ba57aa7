/*
 * Stand-in for the com.dalrilor.fusion ad SDK, written for this build: no registry serves it, and
 * ad services are not rebuilt. Only what the app calls (its MonitorEventModel is in the project;
 * some names are the vendor's obfuscated ones).
 */
package com.dalrilor.fusion.asnp.adn.ad.ad.nativead.render.view.asnp.prefab;

import android.content.Context;
import android.widget.FrameLayout;

/** The container of an express ad; c records whether its window has focus. */
public class ScopeExpressContainer extends FrameLayout {
    private boolean windowFocused;

    public ScopeExpressContainer(Context context) {
        super(context);
    }

    public boolean isWindowFocused() {
        return windowFocused;
    }

    public static void c(ScopeExpressContainer container, boolean hasFocus) {
        container.windowFocused = hasFocus;
    }
}
