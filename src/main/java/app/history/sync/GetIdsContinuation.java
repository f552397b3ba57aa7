/*
 * Carries PendingOpsStore.clearDeletedVideos through a suspension. L$0, L$1 and L$2 keep a
 * collection, a store and a string for use after the pause, and invokeSuspend calls
 * clearDeletedVideos again with this object.
 */
package app.history.sync;

import java.util.Collection;

public final class GetIdsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Collection L$0;
    public PendingOpsStore L$1;
    public String L$2;
    public Object result;
    public int label;
    public final PendingOpsStore this$0;

    public GetIdsContinuation(PendingOpsStore pendingOpsStore, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = pendingOpsStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.clearDeletedVideos(null, null, this);
    }
}
