package app.gesture;

/**
 * A stateless singleton: the head frame is due and is rendered now. Any two instances are equal.
 */
public final class ReadyDecision extends FrameDecision {
    public static final ReadyDecision INSTANCE = new ReadyDecision();

    @Override
    public final boolean equals(Object o) {
        return this == o || o instanceof ReadyDecision;
    }

    @Override
    public final int hashCode() {
        return ReadyDecision.class.getName().hashCode();
    }

    @Override
    public final String toString() {
        return "Ready";
    }
}
