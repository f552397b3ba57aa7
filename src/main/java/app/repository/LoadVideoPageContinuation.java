package app.repository;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadVideoPageContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final VideoApiRepository this$0;

    public LoadVideoPageContinuation(VideoApiRepository videoApiRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = videoApiRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume. The zeros passed to loadVideoPage are placeholders.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.loadVideoPage(0, 0, 0L, this);
        // The suspension marker goes back as is; a finished value is returned as the callee gave it.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return obj;
    }
}
