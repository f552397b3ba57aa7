/*
 * Ignores the second argument and rescales the fraction, so a fraction of 0 gives 0.4 and 0.5
 * gives 0.7.
 */
package app.animation;

import frames.FramePool;
import androidx.compose.ui.util.MathHelpersKt;

public final class EasedInterpolator extends FramePool {
    // Maps the fraction linearly onto the range 0.4..1.0
    @Override
    public final float interpolate(float fraction, float value) {
        return MathHelpersKt.lerp(0.4F, 1.0F, fraction);
    }

    public EasedInterpolator(int id) {
        super(id);
    }
}
