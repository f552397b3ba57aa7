package app.history.sync;

/**
 * Suspension state for HistoryRemoteSource.deleteHistoryKeys. On resume the keys argument is
 * passed as null.
 */
public final class CountContinuation extends R9.c {
    public Object result;
    public int label;
    public final HistoryRemoteSource this$0;

    public CountContinuation(HistoryRemoteSource historyRemoteSource, R9.c continuation) {
        super(continuation);
        this.this$0 = historyRemoteSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deleteHistoryKeys(null, this);
    }
}
