/*
 * Holds the paused state of the static HistorySyncManager.syncForUserId. savedKey and savedManager
 * keep a string and a manager across the pause, and invokeSuspend re-enters syncForUserId with
 * this object.
 */
package app.history.sync;

public final class FetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String savedKey;
    public HistorySyncManager savedManager;
    public Object result;
    public int label;
    public final HistorySyncManager this$0;

    public FetchContinuation(HistorySyncManager historySyncManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = historySyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return HistorySyncManager.syncForUserId(this.this$0, 0L, this);
    }
}
