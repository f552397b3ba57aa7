/*
 * Runs work on the next display frame through Choreographer. Kind 0 drives a TimedFrameRequest:
 * each frame it computes progress, calls the request's update callback, and reposts itself until
 * the duration is reached. It then clears the owner's current request and calls the finish
 * callback. Every other kind simply runs its payload as a Runnable. The owner's secondary slot
 * decides which request is current, so a replaced request stops at its next frame.
 */
package app.overscroll;

import android.view.Choreographer;


import app.core.DispatchHolder;
import app.dispatch2.MultiTypeHandler;

import kotlin.jvm.functions.Function1;

public final class FrameDispatcher implements Choreographer.FrameCallback {
    public final int kind;
    public final Object payload;

    public FrameDispatcher(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long frameTimeNanos) {
        switch (this.kind) {
            case 0:
                TimedFrameRequest request = (TimedFrameRequest) this.payload;
                DispatchHolder owner = request.owner;
                // A request that is no longer the owner's current one is dropped without updates
                // or finish, which cancels it.
                if (((TimedFrameRequest) owner.secondary) != request) {
                    return;
                }
                // The frame time is converted to milliseconds and the request's start value is
                // subtracted. Example: a frame at 1,016,000,000 ns with start 1000 gives 16.
                float elapsed = (float) (frameTimeNanos / 1000000L - request.startTimeNanos);
                float initialProgress = request.initialProgress;
                float progress = elapsed + initialProgress;
                float duration = request.durationNanos;
                Function1 overscrollEffect = request.onUpdate;
                if (!(progress >= duration)) {
                    // Progress is floored at initialProgress, so a frame time earlier than the
                    // start never reports less than the starting point.
                    overscrollEffect.invoke(Float.valueOf(kotlin.ranges.RangesKt.coerceAtLeast(progress, initialProgress)));
                    // This check is repeated because the update callback may have replaced the
                    // current request. The reschedule happens only if this request is still
                    // current.
                    if (((TimedFrameRequest) owner.secondary) == request) {
                        MultiTypeHandler multiTypeHandler = (MultiTypeHandler) owner.primary;
                        multiTypeHandler.stopFrameCallback(request);
                        FrameDispatcher frameCallback = new FrameDispatcher(request, 0);
                        // The owner keeps the request paired with its newly posted callback, so
                        // the callback can be found again and stopped.
                        multiTypeHandler.target = new kotlin.Pair(request, frameCallback);
                        Choreographer.getInstance().postFrameCallback(frameCallback);
                        return;
                    }
                    return;
                }
                // The current slot is cleared before the callbacks run, so any frame still pending
                // for this request bails out. The final update reports exactly the duration.
                owner.secondary = null;
                overscrollEffect.invoke(Float.valueOf(duration));
                request.onFinish.invoke();
                return;
            default:
                ((Runnable) this.payload).run();
                return;
        }
    }
}
