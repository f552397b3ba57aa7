package app.interceptor;

/** A value paired with the time it was taken. */
public final class TimedValue {
    public final long timestampUs;
    public final Number value;

    /**
     * The value is stored as given, with no null check.
     */
    public TimedValue(long timestampUs, Number value) {
        this.timestampUs = timestampUs;
        this.value = value;
    }
}
