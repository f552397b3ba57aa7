/*
 * Holds suspended state for OriginStore.readState, with L$0 keeping the store. Resuming stores the
 * value in result, sets label's sign bit while keeping the step bits, and re-enters readState.
 */
package app.session2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public OriginStore L$0;
    public int label;
    public final OriginStore this$0;
    public Object result;

    public LoadContinuation(OriginStore originStore, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = originStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.readState(this);
    }
}
