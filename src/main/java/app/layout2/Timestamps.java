/*
 * Mutable holder of four nanosecond timestamps, with no logic of its own.
 */
package app.layout2;

public final class Timestamps {
    public long lastUpdateNanos;
    public long elapsedNanos;
    public long startTimeNanos;
    public long endTimeNanos;
}
