/*
 * Result of FrameScheduler.next carrying how long to wait for the head frame.
 */
package app.gl;

import outcome.Booleans;

public final class WaitDelay extends Booleans {
    public final long delayMs;
    public WaitDelay(long delayMs) {
        this.delayMs = delayMs;
    }
}
