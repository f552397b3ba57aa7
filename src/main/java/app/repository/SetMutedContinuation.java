package app.repository;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetMutedContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final UserDetailRepository this$0;

    public SetMutedContinuation(UserDetailRepository userDynamicRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = userDynamicRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume. The 0L and false arguments are placeholders.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.setMuted(0L, false, this);
        // The suspension marker goes back as is; a finished value is returned as the callee gave it.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return obj;
    }
}
