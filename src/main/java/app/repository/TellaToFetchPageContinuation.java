/*
 * Continuation for TellaToRepository.fetchPage. On resume it stores the value in result and sets
 * the top bit of label. It then calls fetchPage with null and zero arguments plus itself, and
 * returns that call's result.
 */
package app.repository;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TellaToFetchPageContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final TellaToRepository this$0;

    public TellaToFetchPageContinuation(TellaToRepository tellaToRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = tellaToRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only bit 31 changes, so label 4 becomes -2147483644 and the lower bits stay intact.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.fetchPage(null, 0, null, null, this);
        // The suspension marker goes back as is; a finished value is returned as the callee gave it.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return obj;
    }
}
