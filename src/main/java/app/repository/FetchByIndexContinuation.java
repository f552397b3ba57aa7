package app.repository;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchByIndexContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FilterRepository this$0;

    public FetchByIndexContinuation(FilterRepository filterRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = filterRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume. The index 0 below is a placeholder.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.fetchByIndex(0, this);
        // The suspension marker goes back as is; a finished value is returned as the callee gave it.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return obj;
    }
}
