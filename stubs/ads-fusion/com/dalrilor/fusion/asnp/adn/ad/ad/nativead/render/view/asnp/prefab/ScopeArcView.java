/*
 * Stand-in for the com.dalrilor.fusion ad SDK, written for this build: no registry serves it, and
 * ad services are not rebuilt. Only what the app calls (its MonitorEventModel is in the project;
 * some names are the vendor's obfuscated ones).
 */
package com.dalrilor.fusion.asnp.adn.ad.ad.nativead.render.view.asnp.prefab;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

/** An arc drawn on a native ad; a moves its sweep along an animation frame. */
public class ScopeArcView extends View {
    private float sweep;

    public ScopeArcView(Context context) {
        super(context);
    }

    public float getSweep() {
        return sweep;
    }

    /** Sweep for the frame: eased in by the first interpolator, out by the second. */
    public static void a(ScopeArcView view, AccelerateDecelerateInterpolator in, DecelerateInterpolator out,
                         ValueAnimator animator) {
        float fraction = animator.getAnimatedFraction();
        view.sweep = fraction < 0.5f ? in.getInterpolation(fraction * 2f) / 2f
                : 0.5f + out.getInterpolation((fraction - 0.5f) * 2f) / 2f;
        view.invalidate();
    }
}
