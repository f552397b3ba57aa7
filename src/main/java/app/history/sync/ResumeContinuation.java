/*
 * Saves HistoryRemoteSource.deleteAllHistory's progress while suspended; on resume, result takes
 * the incoming value, label gets its top bit set, and deleteAllHistory runs again with this
 * object.
 */
package app.history.sync;

public final class ResumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final HistoryRemoteSource this$0;

    public ResumeContinuation(HistoryRemoteSource historyRemoteSource, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = historyRemoteSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deleteAllHistory(this);
    }
}
