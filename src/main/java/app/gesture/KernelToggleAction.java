/*
 * Value type with no fields and type-only equality. Its hash and its text both come from seven
 * fixed microsecond thresholds.
 */
package app.gesture;

public final class KernelToggleAction {

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KernelToggleAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the seven constants with the 31 multiplier, in the order toString names them.
        // Long.hashCode of a value below 2^32 is the value itself, so 2000000 contributes 2000000.
        // The result is the same for every instance, which matches equals.
        int combined = Long.hashCode(2000000L) * 31;
        combined = (combined + Long.hashCode(500000L)) * 31;
        combined = (combined + Long.hashCode(30000000L)) * 31;
        combined = (combined + Long.hashCode(20000000L)) * 31;
        combined = (combined + Long.hashCode(10000000L)) * 31;
        combined = (combined + Long.hashCode(60000000L)) * 31;
        return Long.hashCode(2000000L) + combined;
    }

    @Override
    public final String toString() {
        return "Thresholds(startUs=2000000, rebufferUs=500000, suspendUs=30000000, resumeUs=20000000, maxResumeUs=10000000, smoothWindowUs=60000000, starvedUs=2000000)";
    }
}
