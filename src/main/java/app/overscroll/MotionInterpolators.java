/*
 * Provides a shared cubic-Bézier ease-in-out curve with control points (0.42, 0) and (0.58, 1) for
 * animations.
 */
package app.overscroll;

import android.view.animation.PathInterpolator;

public abstract class MotionInterpolators {
    public static final PathInterpolator EASE_IN_OUT = new PathInterpolator(0.42f, 0.0f, 0.58f, 1.0f);

    static {
        new PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f);
        new PathInterpolator(0.0f, 0.0f, 0.2f, 1.0f);
    }
}
