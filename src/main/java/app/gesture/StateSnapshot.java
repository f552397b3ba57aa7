/*
 * Mutable record of sync state, flags and times, where pendingTimeUs may be null.
 */
package app.gesture;

public final class StateSnapshot {
    public SyncState state;
    public boolean isActive;
    public boolean isSeeking;
    public long timestampUs;
    public Long pendingTimeUs;
    public boolean isStalled;
}
