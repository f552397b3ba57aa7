/*
 * Keeps the paused state of HistorySyncManager.syncTitleHistory. Both saved fields hold
 * HistorySyncManager values across the pause, and invokeSuspend stores the resume value and
 * re-enters syncTitleHistory with this object.
 */
package app.history.sync;

public final class SaveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public HistorySyncManager savedManager;
    public HistorySyncManager savedReconciler;
    public Object result;
    public int label;
    public final HistorySyncManager this$0;

    public SaveContinuation(HistorySyncManager historySyncManager, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = historySyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncTitleHistory(this);
    }
}
