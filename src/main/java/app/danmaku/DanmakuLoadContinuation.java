/*
 * Resume state for DanmakuListFetcher.fetch. It stores the resumed result, sets the top bit of
 * state, and re-enters fetch with null and zero arguments, passing this object as the
 * continuation.
 */
package app.danmaku;

public final class DanmakuLoadContinuation extends R9.c {
    public String name;
    public Object result;
    public int state;
    public final DanmakuListFetcher owner;

    public DanmakuLoadContinuation(DanmakuListFetcher danmakuListFetcher, R9.c continuation) {
        super(continuation);
        this.owner = danmakuListFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetch(null, 0, null, this);
    }
}
