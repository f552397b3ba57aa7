package app.reward.gate;

/**
 * Mutable per-id sync bookkeeping. Only id is fixed at construction.
 */
public final class SyncState {
    public final long id;
    /** Its minified type names no class here; nothing reads or writes it. */
    public Object request;
    public boolean pending;
    public boolean dirty;
    public boolean failed;
    public long lastSyncTime;
    /**
     * Boxed, so it stays null until assigned.
     */
    public Long lastSyncValue;

    public SyncState(long j) {
        this.id = j;
    }
}
