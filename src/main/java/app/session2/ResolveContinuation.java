/*
 * Holds suspended state for SessionSyncer.syncOrigins. label is the step number, and L$0–L$2 keep
 * the saved values, among them a List and a Mutex. Resuming stores result, sets label's sign bit,
 * and re-enters syncOrigins with a null first argument.
 */
package app.session2;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class ResolveContinuation extends ContinuationImpl {
    public Object L$0;
    public List L$1;
    public Mutex L$2;
    public Object result;
    public int label;
    public final SessionSyncer this$0;

    public ResolveContinuation(SessionSyncer sessionSyncer, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = sessionSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncOrigins(null, this);
    }
}
