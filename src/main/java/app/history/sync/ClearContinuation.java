/*
 * Carries the suspended state of HistorySyncManager.resolveUserKey between its steps;
 * invokeSuspend stores the resume value and calls resolveUserKey again with this object.
 */
package app.history.sync;

public final class ClearContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final HistorySyncManager this$0;

    public ClearContinuation(HistorySyncManager historySyncManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = historySyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit flags a resumption, while the low bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveUserKey(this);
    }
}
