/*
 * Stand-in for the com.dalrilor.fusion ad SDK, written for this build: no registry serves it, and
 * ad services are not rebuilt. Only what the app calls (its MonitorEventModel is in the project;
 * some names are the vendor's obfuscated ones).
 */
package com.dalrilor.fusion.asnp.adn.ad.ad.nativead.render.view.asnp.interaction;

import android.content.Context;
import android.widget.ImageView;

/** The mute toggle on a native video ad; f sets its state. */
public class ScopeMuteView extends ImageView {
    private boolean muted;

    public ScopeMuteView(Context context) {
        super(context);
    }

    public boolean isMuted() {
        return muted;
    }

    public static void f(ScopeMuteView view, boolean mute) {
        view.muted = mute;
        view.setSelected(mute);
    }
}
