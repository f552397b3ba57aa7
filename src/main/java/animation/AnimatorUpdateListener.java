/*
 * Forwards each animation frame to one of two view updaters, chosen by the kind given at
 * construction: kind 0 passes two Integer values to GradientBarView, and any other kind passes two
 * interpolators to ScopeArcView. The first and second fields carry these arguments untyped, so
 * their runtime types must match the kind, or the casts in onAnimationUpdate throw
 * ClassCastException.
 */
package animation;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.dalrilor.fusion.asnp.adn.ad.ad.nativead.render.view.asnp.prefab.ScopeArcView;

public final class AnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final View target;
    public final Object first;
    public final Object second;

    public AnimatorUpdateListener(View target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Only 0 has its own case; every other kind value falls through to the arc-view branch.
        switch (kind) {
            case 0:
                Integer intValue = (Integer) second;
                GradientBarView.updateColor((GradientBarView) target, (Integer) first, intValue, animator);
                return;
            default:
                AccelerateDecelerateInterpolator fromInterpolator = (AccelerateDecelerateInterpolator) first;
                DecelerateInterpolator toInterpolator = (DecelerateInterpolator) second;
                ScopeArcView.a((ScopeArcView) target, fromInterpolator, toInterpolator, animator);
                return;
        }
    }
}
