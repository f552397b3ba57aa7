/*
 * Immutable start and end pair in microseconds, stored as given.
 */
package app.gesture;

public final class TimeRange {
    public final long startUs;
    public final long endUs;

    public TimeRange(long startUs, long endUs) {
        this.startUs = startUs;
        this.endUs = endUs;
    }
}
