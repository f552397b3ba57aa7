/*
 * Holds suspended state for SessionSyncer.startSync: label keeps the step number and L$0 keeps the
 * syncer. Resuming stores the value, sets label's sign bit while keeping the low bits, and
 * re-enters startSync with itself.
 */
package app.session2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public SessionSyncer L$0;
    public int label;
    public final SessionSyncer this$0;
    public Object result;

    public FetchContinuation(SessionSyncer sessionSyncer, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = sessionSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.startSync(this);
    }
}
