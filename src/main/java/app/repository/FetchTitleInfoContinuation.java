package app.repository;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchTitleInfoContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FilterRepository this$0;

    public FetchTitleInfoContinuation(FilterRepository filterRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = filterRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The sign bit flags a resume. Both nulls passed to fetchTitleInfo are placeholders.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The suspension marker goes back as is; a finished value is returned as the callee gave it.
        obj = this.this$0.fetchTitleInfo(null, null, this);
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return obj;
    }
}
