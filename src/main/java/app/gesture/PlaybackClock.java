package app.gesture;

import kotlin.jvm.functions.Function0;

import app.audio.output.AudioOutput;
import app.player3.DeferredProvider;

/**
 * Tracks the playback position as a base position plus the time elapsed since an
 * anchor, scaled by a rate. When an audio output is attached, its reported
 * position is preferred and re-anchors the clock.
 */
public final class PlaybackClock {
    /** The audio output whose position the clock follows, when set. */
    public AudioOutput source;
    public long baseUs;
    public boolean running;
    public final Function0 nowSource;
    public long anchorNanos;
    public float rate;

    public PlaybackClock() {
        nowSource = new DeferredProvider(1);
        // Anchors at construction, so computeLocalUs has a starting point before any resetAt.
        anchorNanos = ((Number) nowSource.invoke()).longValue();
        rate = 1.0F;
    }

    public final synchronized long getCurrentUs() {
        return readClockUs();
    }

    /** Extrapolates the position from the anchor at the current rate. */
    public final long computeLocalUs() {
        // While paused, the position stays frozen at baseUs.
        if (!running) return baseUs;
        long elapsedNanos = ((Number) nowSource.invoke()).longValue() - anchorNanos;
        return baseUs + (long) (elapsedNanos * (double) rate);
    }

    /** Prefers the audio output's position; when none is available, falls back to extrapolating from the anchor. */
    public final long readClockUs() {
        // This writes baseUs and anchorNanos. Call it under this object's monitor, as getCurrentUs
        // and pause do.
        AudioOutput output = source;
        if (output != null) {
            Object lock = output.lock;
            long aUs;
            read: {
                synchronized (lock) {
                    // A closed or released output gives no position. MIN_VALUE marks that, and the
                    // clock falls back to extrapolating.
                    if (output.isClosed()) {
                        aUs = Long.MIN_VALUE;
                        break read;
                    }
                    aUs = output.getPlaybackPositionUs();
                }
            }
            if (aUs != Long.MIN_VALUE) {
                // Re-anchor at the audio position.
                baseUs = aUs;
                // Re-anchoring now means that if the output later stops reporting, extrapolation
                // continues from this audio position.
                anchorNanos = ((Number) nowSource.invoke()).longValue();
                return aUs;
            }
        }
        return computeLocalUs();
    }

    public final synchronized void pause() {
        if (!running) return;
        // Freeze the position at the current clock reading.
        resetAt(readClockUs());
        running = false;
    }

    /** Sets the anchor. Does not affect the running/paused state. */
    public final void resetAt(long timeUs) {
        this.baseUs = timeUs;
        this.anchorNanos = ((Number) nowSource.invoke()).longValue();
    }
}
