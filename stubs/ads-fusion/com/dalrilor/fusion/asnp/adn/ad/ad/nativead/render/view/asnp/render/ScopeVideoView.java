/*
 * Stand-in for the com.dalrilor.fusion ad SDK, written for this build: no registry serves it, and
 * ad services are not rebuilt. Only what the app calls (its MonitorEventModel is in the project;
 * some names are the vendor's obfuscated ones).
 */
package com.dalrilor.fusion.asnp.adn.ad.ad.nativead.render.view.asnp.render;

import android.content.Context;
import android.widget.FrameLayout;

/** The video of a native ad. */
public class ScopeVideoView extends FrameLayout {
    /** Hears the mute toggle. */
    public interface e_2 {
        void a(boolean mute);
    }

    public ScopeVideoView(Context context) {
        super(context);
    }
}
