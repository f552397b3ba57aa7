/*
 * Holds suspended state for SessionSyncer.maybeSync, with L$0 keeping the syncer. Resuming stores
 * result, sets label's sign bit while keeping the step bits, and re-enters maybeSync with false,
 * null and this object.
 */
package app.session2;

import java.util.Set;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public SessionSyncer L$0;
    public int label;
    public final SessionSyncer this$0;
    public Object result;

    public RetryContinuation(SessionSyncer sessionSyncer, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = sessionSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Set set = SessionSyncer.RETRYABLE_CODES;
        return this.this$0.maybeSync(false, null, this);
    }
}
