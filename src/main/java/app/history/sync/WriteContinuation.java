/*
 * Carries HistoryRemoteSource.deleteHistoryIds across a suspension; when resumed it saves the
 * incoming value in result, sets label's top bit and re-enters deleteHistoryIds with this object.
 */
package app.history.sync;

public final class WriteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final HistoryRemoteSource this$0;

    public WriteContinuation(HistoryRemoteSource historyRemoteSource, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = historyRemoteSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deleteHistoryIds(null, this);
    }
}
