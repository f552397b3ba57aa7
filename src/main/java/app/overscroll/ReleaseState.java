/*
 * Five identity-compared markers for release phases. They have no fields, so two values match only
 * when they are the same instance.
 */
package app.overscroll;

public final class ReleaseState {
    public static final ReleaseState FLINGING = new ReleaseState();
    public static final ReleaseState BOUNCING = new ReleaseState();
    public static final ReleaseState RELEASED = new ReleaseState();
    public static final ReleaseState SNAPPING = new ReleaseState();
    public static final ReleaseState DRAGGED = new ReleaseState();
}
