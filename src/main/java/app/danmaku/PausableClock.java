/*
 * Pausable clock driven by an injected millisecond source and scaled by speed. While running, the
 * position is accumulated plus the time elapsed since startTime times speed; while stopped, it is
 * accumulated alone. Callers freeze the clock by writing accumulated and running directly. The
 * smoothing fields are updated by DrawCallback.updateTimer.
 */
package app.danmaku;

import kotlin.jvm.functions.Function0;

public final class PausableClock {
    public final Function0 clock;
    public long startTime;
    public long accumulated;
    /**
     * Changing speed while running also rescales the time already elapsed since startTime.
     */
    public double speed = 1.0;
    public boolean running;

    // 平滑时钟，抑制视频时间上报的抖动与回退
    public double smoothedPosition;     // 当前平滑后的时钟位置（毫秒）
    public long lastTime;            // 上一次计算的真实时间（毫秒）
    public double velocity;         // 当前估算的平均帧时长（毫秒）

    public PausableClock() {
        UptimeMillisProvider uptimeMillisProvider = UptimeMillisProvider.INSTANCE;
        this.clock = uptimeMillisProvider;
    }

    public final synchronized long getPosition() {
        if (!this.running) {
            return this.accumulated;
        }
        return this.accumulated + (long) ((((Number) this.clock.invoke()).longValue() - this.startTime) * this.speed);
    }

    public final synchronized void start() {
        if (!this.running) {
            // Only startTime is rebased; accumulated is kept, so the position resumes where it was
            // frozen.
            this.startTime = ((Number) this.clock.invoke()).longValue();
            this.running = true;
        }
    }
}
