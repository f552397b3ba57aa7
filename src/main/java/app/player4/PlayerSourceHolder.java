package app.player4;

import app.player.kernel.KernelRouter;

import app.player.kernel.SpeedRange;

import java.util.HashMap;

/**
 * Holds the current source and an optional pending source that overrides it.
 */
public final class PlayerSourceHolder {

    public final KernelRouter loader;

    public SpeedRange currentSource;

    public SpeedRange pendingSource;

    public static final HashMap cache = new HashMap();

    public PlayerSourceHolder(KernelRouter loader) {
        this.loader = loader;
    }

    /** Returns the pending source, else the current one, else the default. */
    public final SpeedRange activeSource() {
        // A pending source takes precedence; DEFAULT is used only when both pending and current
        // are null.
        SpeedRange source = this.pendingSource;
        if (source == null) {
            source = currentSource;
            if (source == null) {
                source = SpeedRange.DEFAULT;
            }
        }
        return source;
    }

    /** Drops the pending source, applying the current one again if the two differ. */
    public final void resetToCurrentSource() {
        SpeedRange current = this.currentSource;
        // With no current source there is nothing to go back to, so the pending source is kept.
        if (current == null) {
            return;
        }
        SpeedRange pending = this.pendingSource;
        // This is a reference check, so an equal but distinct pending object still triggers apply.
        if (pending != null && pending != current) {
            KernelRouter.applyPlayerManager(current);
        }
        this.pendingSource = null;
    }
}
