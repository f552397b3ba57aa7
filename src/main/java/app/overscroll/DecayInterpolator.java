/*
 * Eases animation time with an exponential decay curve, rescaled so input 0 maps to 0 and input 1
 * maps to 1.
 */
package app.overscroll;

import android.view.animation.Interpolator;

public final class DecayInterpolator implements Interpolator {
    public static final double DECAY_RATE = 0.998d;
    public final int steps;
    public final double normalizer;

    public DecayInterpolator(int steps) {
        this.steps = steps;
        // Example: steps=1000 gives 0.998^1000 ≈ 0.135, so the normalizer is about 0.865. An input
        // of 0.5 then yields (1−0.998^500)/0.865 ≈ 0.632/0.865 ≈ 0.73.
        this.normalizer = 1 - Math.pow(DECAY_RATE, steps);
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float f) {
        int steps = this.steps;
        // Zero or negative steps would make the normalizer zero or negative, so the raw input is
        // returned unchanged.
        if (steps <= 0) {
            return f;
        }
        double normalizer = this.normalizer;
        if (normalizer <= 0.0d) {
            return f;
        }
        f = kotlin.ranges.RangesKt.coerceIn((float) ((1 - Math.pow(DECAY_RATE, steps * kotlin.ranges.RangesKt.coerceIn(f, 0.0f, 1.0f))) / normalizer), 0.0f, 1.0f);
        return f;
    }
}
