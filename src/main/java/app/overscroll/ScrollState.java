/*
 * Three shared DragPhase markers for idle, settling and dragging, compared by identity.
 */
package app.overscroll;

public final class ScrollState extends DragPhase {
    public static final ScrollState IDLE = new ScrollState();
    public static final ScrollState SETTLING = new ScrollState();
    public static final ScrollState DRAGGING = new ScrollState();
}
