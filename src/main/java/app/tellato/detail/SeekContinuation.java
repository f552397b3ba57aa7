package app.tellato.detail;

public final class SeekContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public final EpisodeFeedUseCase owner;

    public SeekContinuation(EpisodeFeedUseCase this$0, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this call as a resumption of fetchPage.
        this.state |= Integer.MIN_VALUE;
        Object page = this.owner.fetchPage(0L, 0, null, this);
        // A suspension marker passes through unchanged; a completed value is returned as the callee gave it.
        return page == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? page : page;
    }
}
