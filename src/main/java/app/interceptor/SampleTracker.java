/*
 * Records timed samples using wall-clock milliseconds from clock. setEntrySample stores a
 * non-negative count with the time it was taken. finish reads lastTimestamp and inFlight and
 * stores the current time with an elapsed delta, then resets both fields.
 */
package app.interceptor;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import kotlin.jvm.functions.Function0;

/**
 * Bookkeeping for timed samples. All state is held in atomics so it can be
 * updated off the main thread.
 */
public final class SampleTracker {
    /**
     * -1 means no start recorded, and finish writes it back after each call.
     */
    public final AtomicLong lastTimestamp = new AtomicLong(-1L);
    public final AtomicInteger count = new AtomicInteger(0);
    public final AtomicBoolean inFlight = new AtomicBoolean(false);
    public final AtomicReference sample = new AtomicReference<>(null);
    public final AtomicReference entrySample = new AtomicReference<>(null);
    public final AtomicLong startTs = new AtomicLong(-1L);
    public final Function0<Long> clock = () -> System.currentTimeMillis();

    @Inject
    public SampleTracker() {}

    public final void setEntrySample(int entryCount) {
        Number value;
        // A negative count clears entrySample to null instead of storing a value.
        if (entryCount >= 0) {
            value = Integer.valueOf(entryCount);
        } else {
            value = null;
        }
        entrySample.set(value != null
                ? new TimedValue(((Number) clock.invoke()).longValue(), value) : null);
    }

    public final void finish(boolean completed) {
        long start = lastTimestamp.get();
        boolean probing = inFlight.get();
        long now = ((Number) clock.invoke()).longValue();

        long delta = 0L;
        // A delta is measured only when the call did not complete, nothing is in flight and a
        // start exists. It is clamped at 0, so start 5000 with now 4990 gives 0.
        if (!completed && !probing && start != -1L) {
            delta = kotlin.ranges.RangesKt.coerceAtLeast(now - start, 0L);
        }

        sample.set(new TimedValue(now, delta));
        // After this reset, a later finish records 0 unless lastTimestamp is set again.
        lastTimestamp.set(-1L);
        inFlight.set(false);
    }
}
