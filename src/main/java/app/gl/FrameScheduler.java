/*
 * Paces decoded frames for display by presentation time. Producers call add, and a render loop
 * calls next with the current clock and playback rate. next answers with a frame to show now, a
 * wait, or Decisions.INSTANCE once the queue is empty, and it moves late frames into the caller's
 * dropped list. reset starts a new generation and cancel shuts the queue; both return queued
 * frames unrendered after leaving lock. add, cancel, reset and isCurrent synchronize on lock,
 * while next does not take it itself.
 */
package app.gl;

import app.gesture.DropDecision;
import app.gesture.FrameDecision;
import app.gesture.ReadyDecision;
import app.gesture.WaitDecision;

import decoder.DecodeFrame;

import outcome.Booleans;

import pool.FramePool;

import java.util.ArrayList;
import java.util.List;

public final class FrameScheduler {
    public final Object lock = new Object();
    public final kotlin.collections.ArrayDeque queue;
    /**
     * True after construction and after each reset, and false once next emits any frame. While it
     * is true and hold is false, next emits the head frame even if it is not yet due.
     */
    public boolean canEmit;
    public int skipped;
    /**
     * Generation number; add queues only frames whose rotation equals it.
     */
    public int position;
    public boolean closed;
    public boolean paused;

    public FrameScheduler(FramePool framePool) {
        queue = new kotlin.collections.ArrayDeque();
        canEmit = true;
    }

    /**
     * Queues a decoded frame for next to pace. A frame of another generation than the current one
     * (its rotation), or one that comes after cancel, is handed back unrendered, outside the lock.
     */
    public final void add(DecodeFrame frame) {
        boolean queued;
        synchronized (lock) {
            queued = !closed && frame.rotation == position;
            if (queued) {
                queue.addLast(frame);
            }
        }
        if (!queued) {
            frame.process(false);
        }
    }

    /**
     * Once closed is set, add rejects every frame. The queue is copied and emptied under lock, and
     * the copied frames are returned unrendered after the lock is released.
     */
    public final void cancel() {
        List list;
        synchronized (lock) {
            closed = true;
            list = kotlin.collections.CollectionsKt.toList(queue);
            queue.clear();
        }

        for (DecodeFrame frame : (List<DecodeFrame>) list) {
            frame.process(false);
        }
    }

    /**
     * Switches to generation position and re-arms the early emit. The old queue is handed back
     * unrendered as in cancel, and closed is left unchanged.
     */
    public final void reset(int position) {
        List list;

        synchronized (lock) {
            this.position = position;
            canEmit = true;
            paused = false;
            list = kotlin.collections.CollectionsKt.toList(queue);
            queue.clear();
        }

        for (DecodeFrame frame : (List<DecodeFrame>) list) {
            frame.process(false);
        }
    }

    public final boolean isCurrent(int position) {
        boolean result;
        synchronized (lock) {
            result = position == this.position;
        }
        return result;
    }

    public final Booleans next(long now, float rate, boolean hold, ArrayList dropped) {

        while (true) {
            var queue1 = queue;
            DecodeFrame frame = (DecodeFrame) queue1.firstOrNull();
            if (frame == null) {
                break;
            }
            long frameTime = frame.pts;
            var readyDecision = ReadyDecision.INSTANCE;
            var dropDecision = DropDecision.INSTANCE;
            FrameDecision decision;


            long threshold = 100000L;
            // Example: now 1,000,000 and pts 880,000 differ by 120,000, which is over the
            // threshold, so the frame is dropped and the loop checks the next one.
            if (now - frameTime > threshold) {
                decision = dropDecision;
            } else {
                long delta = frameTime - now;
                long margin = 20000L;
                // Example: now 1,000,000 and pts 1,050,000 give waitTime 30,000, so at rate 1.5
                // the wait is ceil(30,000 / 1.5) = 20,000. With pts 1,010,000, waitTime is -10,000
                // and the frame is ready. A rate of zero or less waits Long.MAX_VALUE.
                long waitTime = delta - margin;
                if (waitTime <= 0L) {
                    decision = readyDecision;
                } else {
                    float speed = rate;
                    if (speed <= 0.0f) {
                        decision = new WaitDecision(Long.MAX_VALUE);
                    } else {
                        decision = new WaitDecision((long) Math.ceil((double) waitTime / speed));
                    }
                }
            }

            if (!decision.equals(dropDecision)) {

                if (decision.equals(readyDecision)) {
                    queue.removeFirst();
                    canEmit = false;
                    // The delay handed back is pts minus now, so it is negative for a frame that
                    // is slightly late.
                    return new ReadyItem(frame, frameTime - now);
                }
                if (!(decision instanceof WaitDecision)) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }

                if (canEmit && !hold) {
                    queue.removeFirst();
                    canEmit = false;
                    return new ReadyItem(frame, frameTime - now);
                }
                return new WaitDelay(((WaitDecision) decision).delayUs);
            }
            queue.removeFirst();
            skipped++;
            dropped.add(frame);
        }
        return Decisions.INSTANCE;
    }
}
