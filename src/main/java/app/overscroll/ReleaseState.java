package app.overscroll;

import app.network.client.VideoUtilsKt;

/**
 * Five release phases, each a single shared instance, so compare them by identity.
 */
public final class ReleaseState extends VideoUtilsKt {
    public static final ReleaseState FLINGING = new ReleaseState();
    public static final ReleaseState BOUNCING = new ReleaseState();
    public static final ReleaseState RELEASED = new ReleaseState();
    public static final ReleaseState SNAPPING = new ReleaseState();
    public static final ReleaseState DRAGGED = new ReleaseState();
}
