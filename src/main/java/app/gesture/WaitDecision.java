/*
 * FrameDecision that carries a delay in microseconds. Equality, hash and text all depend on that
 * delay alone.
 */
package app.gesture;

public final class WaitDecision extends FrameDecision {
    public final long delayUs;
    public WaitDecision(long delayUs) { this.delayUs = delayUs; }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WaitDecision)) {
            return false;
        }
        WaitDecision other = (WaitDecision) o;
        // Two waits are equal exactly when their delays match.
        return delayUs == other.delayUs;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(delayUs);
    }

    @Override
    public final String toString() {
        // For example, a delay of 1500 prints as Wait(delayUs=1500).
        StringBuilder builder = new StringBuilder("Wait(delayUs=");
        return builder.append(delayUs).append(")").toString();
    }
}
