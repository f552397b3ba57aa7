/*
 * Maps drag distance to damped overscroll distance and back. dampedValue approaches max
 * asymptotically, for example value 100 and max 100 give about 35.5. stretchRatio is its exact
 * inverse, with input clamped below max so the divisor stays positive.
 */
package app.overscroll;

public final class OverscrollMath {
    public static float stretchRatio(float value, float max) {
        if (value <= 0.0f) {
            return 0.0f;
        }
        if (max <= 0.0f) {
            return value / 0.55f;
        }
        float clamped = kotlin.ranges.RangesKt.coerceAtMost(value, 0.999f * max);
        return (clamped * max) / ((max - clamped) * 0.55f);
    }

    public static float dampedValue(float value, float max) {
        if (value <= 0.0f) {
            return 0.0f;
        }
        if (max <= 0.0f) {
            return value * 0.55f;
        }
        return (value * max * 0.55f) / ((value * 0.55f) + max);
    }
}
