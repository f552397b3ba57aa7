/*
 * Holds the paused state of HistorySyncManager.runSync, with savedKey and savedManager kept across
 * the pause; on resume the value goes to result and runSync is called again with this object.
 */
package app.history.sync;

public final class LoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String savedKey;
    public HistorySyncManager savedManager;
    public Object result;
    public int label;
    public final HistorySyncManager this$0;

    public LoadContinuation(HistorySyncManager historySyncManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = historySyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runSync(null, this);
    }
}
