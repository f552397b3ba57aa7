/*
 * Tracks one overscroll gesture: the threshold and maximum distance, whether each edge is enabled,
 * the current drag phase, offsets, velocities and the axis decision. reset clears the per-gesture
 * values but leaves startOffset and the axis decision as they were.
 */
package app.overscroll;

public final class OverscrollTracker {
    public final float threshold;
    public final float maxDistance;
    /** Whether a pull down at the top may start; [enabled] is the same for the bottom edge. */
    public final boolean topEnabled;
    public final boolean enabled;
    public DragPhase state;
    public float dragOffset;
    public float startOffset;
    public float startVelocity;
    public float accumulatedOffset;
    public float lastVelocity;
    public AxisDecision phase;

    public OverscrollTracker(float threshold, float maxDistance, boolean topEnabled, boolean enabled) {
        this.threshold = threshold;
        this.maxDistance = maxDistance;
        this.topEnabled = topEnabled;
        this.enabled = enabled;
        this.state = ScrollState.DRAGGING;
        this.phase = AxisDecision.Undecided;
    }

    /**
     * Gives the drag distance as a fraction of maxDistance, floored at 0 but not capped. For
     * example, with maxDistance 300, 150 gives 0.5, 600 gives 2 and −20 gives 0. A non-positive
     * maxDistance always yields 0.
     */
    public final float normalizedProgress(float f) {
        float maxDistance = this.maxDistance;
        if (maxDistance <= 0.0f) {
            return 0.0f;
        }
        return kotlin.ranges.RangesKt.coerceAtLeast(f / maxDistance, 0.0f);
    }

    public final void reset() {
        this.state = ScrollState.DRAGGING;
        this.startVelocity = 0.0f;
        this.accumulatedOffset = 0.0f;
        this.lastVelocity = 0.0f;
        this.dragOffset = 0.0f;
    }
}
