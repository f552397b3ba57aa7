/*
 * Result of FrameScheduler.next holding the frame to render now and its pts minus the clock value
 * passed in.
 */
package app.gl;

import decoder.DecodeFrame;

import outcome.Booleans;

public final class ReadyItem extends Booleans {

    public final long delayMs;

    public final DecodeFrame item;

    public ReadyItem(DecodeFrame frame, long delay) {
        this.item = frame;
        this.delayMs = delay;
    }
}
