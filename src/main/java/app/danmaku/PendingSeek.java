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
        UptimeMillisSupplier uptimeMillisSupplier = UptimeMillisSupplier.instance;
        this.clock = uptimeMillisSupplier;
    }
}
