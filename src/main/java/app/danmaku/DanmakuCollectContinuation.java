/*
 * Resume state for DanmakuController.preloadFrameImages. On resume it stores the incoming result,
 * sets the top bit of state, and re-enters preloadFrameImages with this object as its
 * continuation.
 */
package app.danmaku;

import java.util.Iterator;

public final class DanmakuCollectContinuation extends R9.c {
    public int label;
    public Iterator iterator;
    public Object result;
    public int state;
    public final DanmakuController owner;

    public DanmakuCollectContinuation(DanmakuController danmakuController, R9.c continuation) {
        super(continuation);
        this.owner = danmakuController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return DanmakuController.preloadFrameImages(this.owner, null, this);
    }
}
