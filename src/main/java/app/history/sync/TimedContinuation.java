/*
 * Holds the paused state of HistoryRemoteSource.pullHistory; invokeSuspend records the resume
 * value, flags label and calls pullHistory again with this object, passing 0.0 and 0 alongside it.
 */
package app.history.sync;

public final class TimedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final HistoryRemoteSource this$0;

    public TimedContinuation(HistoryRemoteSource historyRemoteSource, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = historyRemoteSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.pullHistory(0.0d, 0, this);
    }
}
