/*
 * Holds one mutable timestamp, lastEmitTime, which starts at zero.
 */
package app.download2;

public final class ProgressThrottle {
    public long lastEmitTime;
}
