/*
 * Keeps PlaybackHistoryStore.deleteHistory's state across a suspension. L$0, L$1 and L$2 hold a
 * store, a string and a set needed after the pause, and invokeSuspend re-enters deleteHistory with
 * this object.
 */
package app.history.sync;

import java.util.Set;

public final class KeysContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PlaybackHistoryStore L$0;
    public String L$1;
    public Set L$2;
    public Object result;
    public int label;
    public final PlaybackHistoryStore this$0;

    public KeysContinuation(PlaybackHistoryStore playbackHistoryStore, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = playbackHistoryStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deleteHistory(null, this);
    }
}
