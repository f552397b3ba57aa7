package app.tellato;

import androidx.recyclerview.widget.RecyclerView;

import app.player4.TraceLogger;

public final class PendingSnapTracker {
    public final boolean enabled;
    public final TraceLogger logger;
    public boolean pending;
    public DanmakuLevels pendingRunnable;
    public final RecyclerView recyclerView;
    public long lastPostedAt = 0;
    /**
     * -1 means no position is pending.
     */
    public int pendingPosition = -1;
    public boolean snapRequested;

    public PendingSnapTracker(RecyclerView recyclerView) {
        TraceLogger traceLogger = new TraceLogger(new KernelToggleAction(1, TellaToPreloader.Companion, LogLineFactory.class, "logLine", "logLine(Ljava/lang/String;)V", 0, 0));
        this.recyclerView = recyclerView;
        this.enabled = true;
        this.logger = traceLogger;
    }

    /**
     * Removes any queued runnable and resets the position to -1. It also works when nothing is
     * queued.
     */
    public final void cancelPending() {
        DanmakuLevels danmakuLevels = this.pendingRunnable;
        if (danmakuLevels != null) {
            this.recyclerView.removeCallbacks(danmakuLevels);
        }
        this.pendingRunnable = null;
        this.pendingPosition = -1;
    }
}
