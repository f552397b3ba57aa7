/*
 * Stand-in for the smartdigimkt ad SDK, written for this build: no registry serves it, and ad
 * services are not rebuilt. These are the SDK views and types (some under the vendor's obfuscated
 * names) that the app's merged callbacks name; this stand-in shows no ad. Only what the app calls.
 */
package com.smartdigimkt.sdk.basead.ui;

import android.content.Context;
import android.widget.FrameLayout;

import com.smartdigimkt.b3.d;

/** A full-screen ad view; a binds the material to show. */
public class FullScreenATView extends FrameLayout {
    private d material;

    public FullScreenATView(Context context) {
        super(context);
    }

    public d getMaterial() {
        return material;
    }

    public void a(d material) {
        this.material = material;
    }
}
