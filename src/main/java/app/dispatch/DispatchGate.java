package app.dispatch;

/**
 * A gate the watch record holds (TellaToPlaybackTracker.gate); kind tells which of the gates
 * merged under this name it is.
 */
public final class DispatchGate {
    public final int kind;

    public DispatchGate(int kind) {
        this.kind = kind;
    }
}
