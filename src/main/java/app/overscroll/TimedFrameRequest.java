/*
 * Describes one frame-driven animation stepped by FrameDispatcher. It holds the owner whose
 * secondary slot marks it as current, the start time, the starting progress, the duration, a
 * callback taking each progress value, and a callback run once at the end.
 */
package app.overscroll;

import app.core.DispatchHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TimedFrameRequest {
    public final DispatchHolder owner;
    public final long startTimeNanos;
    public final float initialProgress;
    public final long durationNanos;
    public final Function1 onUpdate;
    public final Function0 onFinish;

    public TimedFrameRequest(DispatchHolder owner, long startTimeNanos, float initialProgress, long durationNanos, Function1 onUpdate, Function0 onFinish) {
        this.owner = owner;
        this.startTimeNanos = startTimeNanos;
        this.initialProgress = initialProgress;
        this.durationNanos = durationNanos;
        this.onUpdate = onUpdate;
        this.onFinish = onFinish;
    }
}
