/*
 * Holds the paused state of PageUiConfigStore.loadRecords so loading can continue from where it
 * stopped.
 */
package app.datastore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResetContinuation extends ContinuationImpl {
    public PageUiConfigStore holder;
    public Object result;
    public int label;
    public final PageUiConfigStore owner;

    public ResetContinuation(PageUiConfigStore pageUiConfigStore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = pageUiConfigStore;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume, so 0 becomes Integer.MIN_VALUE, before loadRecords
        // is re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadRecords(this);
    }
}
