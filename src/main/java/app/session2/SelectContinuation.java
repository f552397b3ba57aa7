/*
 * Holds suspended state for SessionSyncer.fetchOrigins. label is the step number, and L$0–L$2 keep
 * the syncer and other values saved across suspension. Resuming stores the value, sets label's
 * sign bit, and re-enters fetchOrigins with itself.
 */
package app.session2;

import java.util.List;
import java.util.Set;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SelectContinuation extends ContinuationImpl {
    public SessionSyncer L$0;
    public Object L$1;
    public List L$2;
    public int label;
    public final SessionSyncer this$0;
    public Object value;

    public SelectContinuation(SessionSyncer sessionSyncer, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = sessionSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        Set set = SessionSyncer.RETRYABLE_CODES;
        return this.this$0.fetchOrigins(this);
    }
}
