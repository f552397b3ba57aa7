package app.danmaku;

import kotlin.jvm.functions.Function0;

/**
 * Pending seek state. deadline is compared in the units returned by clock.
 */
public final class PendingSeek {
    public long seekTarget;
    public final Function0 clock;
    public boolean pending;
    public long deadline;

    public PendingSeek() {
        this.clock = UptimeMillisSupplierKt.getUptimeMillisSupplier();
    }

    /** Current clock time, in the units of deadline. */
    public final long now() {
        return ((Number) this.clock.invoke()).longValue();
    }

    /** Marks a seek to positionMs as pending for up to 3000 ms of clock time. */
    public final void start(long positionMs) {
        this.seekTarget = positionMs;
        this.pending = true;
        this.deadline = now() + 3000L;
    }
}
