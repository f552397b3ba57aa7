package app.repository;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchAllContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final NoticeRepository this$0;

    public FetchAllContinuation(NoticeRepository noticeRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = noticeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, so fetchAll continues from this frame's saved state.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.fetchAll(this);
        // The suspension marker goes back as is; a finished value is returned as the callee gave it.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return obj;
    }
}
