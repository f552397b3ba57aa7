/*
 * Mutable sync state; running and cancelled are volatile, so writes on one thread become visible
 * to reads on another.
 */
package app.about;

public final class SyncFlags {
    public boolean pending;
    public volatile boolean running;
    public volatile boolean cancelled;
    public Long lastSyncTime = null;
}
