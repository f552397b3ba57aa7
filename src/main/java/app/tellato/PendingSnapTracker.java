/*
 * Holds the state of one deferred snap on a RecyclerView: the posted runnable, its target
 * position, and flags for snap, source-switch and auto-advance requests. cancelPending removes any
 * posted runnable from the view's queue and resets the position to -1, its starting value.
 */
package app.tellato;

import androidx.recyclerview.widget.RecyclerView;

import app.player4.TraceLogger;

public final class PendingSnapTracker {
    public final boolean enabled;
    public final TraceLogger logger;
    public Runnable pending;
    public final RecyclerView recyclerView;
    public long lastPostedAt = 0;
    public int pendingPosition = -1;
    public boolean snapRequested;
    public boolean sourceSwitch;
    public boolean autoAdvance;

    public PendingSnapTracker(RecyclerView recyclerView) {
        TraceLogger traceLogger = TellaToPreloader.Companion.debugLogger();
        this.recyclerView = recyclerView;
        this.enabled = true;
        this.logger = traceLogger;
    }

    public final void cancelPending() {
        Runnable runnable = this.pending;
        if (runnable != null) {
            this.recyclerView.removeCallbacks(runnable);
        }
        this.pending = null;
        this.pendingPosition = -1;
    }
}
