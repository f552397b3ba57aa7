/*
 * Immutable pairing of a value with the long timestamp recorded alongside it.
 */
package cache;

public final class TimedValue {
    public final Object value;
    public final long timestamp;

    public TimedValue(Object value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }

}
