/*
 * Draw-handler callback that feeds the controller's PausableClock into the library's DanmakuTimer,
 * and launches DanmakuStartTask with the given generation once the view is prepared. updateTimer
 * turns the raw, jittery clock into a smoothed position. It keeps a moving average of the frame
 * gap, moves the smoothed value each frame by one average frame plus a sixteenth of the remaining
 * error, and snaps to the true position when off by a second or more. All clock fields are read
 * and written under the clock's lock.
 */
package app.danmaku;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public final class DrawCallback implements DrawHandler.Callback {
    public final DanmakuController owner;
    public final int generation;

    public DrawCallback(DanmakuController danmakuController, int generation) {
        this.owner = danmakuController;
        this.generation = generation;
    }

    @Override // master.flame.danmaku.controller.DrawHandler.Callback
    public final void danmakuShown(BaseDanmaku baseDanmaku) {
    }

    @Override // master.flame.danmaku.controller.DrawHandler.Callback
    public final void drawingFinished() {
    }

    @Override // master.flame.danmaku.controller.DrawHandler.Callback
    public final void prepared() {
        int generation = this.generation;
        DanmakuController danmakuController = this.owner;
        // The task is launched on the controller's scope, so prepared returns without waiting for
        // it.
        kotlinx.coroutines.BuildersKt.launch(danmakuController.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new DanmakuStartTask(generation, danmakuController).run(continuation));
    }

    @Override // master.flame.danmaku.controller.DrawHandler.Callback
    public final void updateTimer(DanmakuTimer danmakuTimer) {
        // A null timer is ignored, and the clock is left untouched.
        if (danmakuTimer != null) {
            PausableClock pausableClock = this.owner.clock;
            long position;
            // Locking the clock object keeps these steps consistent with start and getPosition,
            // which synchronize on the same instance.
            synchronized (pausableClock) {
                if (!pausableClock.running) {
                    // Zeroing lastTime makes the next running frame reseed the smoothing instead
                    // of averaging across the paused gap.
                    pausableClock.lastTime = 0L;
                    position = pausableClock.accumulated;
                } else {
                    long measuredClock = ((Number) pausableClock.clock.invoke()).longValue();
                    // Unsmoothed target position: for example, accumulated 5000 with 400 ms
                    // elapsed at speed 1.5 gives 5600.
                    double targetPosition = (double) pausableClock.accumulated
                            + (double) ((measuredClock - pausableClock.startTime) * pausableClock.speed);

                    long last = pausableClock.lastTime;
                    // First frame after a pause or reseed: adopt the target exactly and clear the
                    // frame-gap estimate.
                    if (last == 0L) {
                        pausableClock.smoothedPosition = targetPosition;
                        pausableClock.lastTime = measuredClock;
                        pausableClock.velocity = 0.0;
                        position = (long) targetPosition;
                    } else {
                        // Clamp the frame gap to [0, 100] ms.
                        long dt = measuredClock - last;
                        // For example, a 250 ms stall counts as 100, and a clock reading that went
                        // backwards counts as 0, so one outlier cannot skew the average.
                        dt = kotlin.ranges.RangesKt.coerceIn(dt, 0L, 100L);
                        pausableClock.lastTime = measuredClock;

                        double newDelta;
                        double currentVelocity = pausableClock.velocity;
                        // There is no estimate yet (velocity was cleared to 0), so seed it with
                        // this frame's gap.
                        if (currentVelocity <= 0.0) {
                            currentVelocity = (double) dt;
                        }

                        // Moving average with weight 1/8: velocity 16 and dt 24 give 16 + 8/8 =
                        // 17.
                        newDelta = currentVelocity + ((double) dt - currentVelocity) / 8.0;
                        pausableClock.velocity = newDelta;
                        double expectedNextPos = pausableClock.smoothedPosition + (newDelta * (double) pausableClock.speed);
                        double drift = targetPosition - expectedNextPos;
                        // 大幅跳变时直接跳转
                        if (Math.abs(drift) >= 1000.0) {
                            pausableClock.smoothedPosition = targetPosition;
                        } else {
                            // Example: smoothed 1000, target 1030, speed 1 and newDelta 17 give
                            // expected 1017, drift 13 and step 17.8125. A step turns negative, and
                            // the clock holds still, only when drift is below -16 × newDelta ×
                            // speed (for example -272 at 17 ms).
                            double step = drift / 16.0 + newDelta * (double) pausableClock.speed;
                            // 时钟只前进，不回退
                            pausableClock.smoothedPosition = pausableClock.smoothedPosition + (!(step < 0.0) ? step : 0.0);
                        }

                        // The cast truncates, so 1017.8125 becomes 1017.
                        position = (long) pausableClock.smoothedPosition;
                    }
                }
            }
            // The timer is updated after the lock is released, using the value computed under it.
            danmakuTimer.update(position);
        }
    }
}
