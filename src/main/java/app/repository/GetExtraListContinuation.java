package app.repository;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetExtraListContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ChannelRepository this$0;

    public GetExtraListContinuation(ChannelRepository channelRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume. The null and false arguments are placeholders.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.getExtraList(null, false, this);
        // The suspension marker goes back as is; a finished value is returned as the callee gave it.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return obj;
    }
}
