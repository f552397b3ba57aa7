/*
 * Stateless FrameDecision meaning a drop, shared through INSTANCE.
 */
package app.gesture;

public final class DropDecision extends FrameDecision {
    public static final DropDecision INSTANCE = new DropDecision();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Equality is by type alone, so any two DropDecision objects are equal.
        if (!(o instanceof DropDecision)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed hash keeps hashCode consistent with type-only equality.
        return -377926559;
    }

    @Override
    public final String toString() {
        return "Drop";
    }
}
