package app.tellato;

public final class TellaToRefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public DramaApiHolder L$0;
    public int label;
    public Object result;
    public final DramaApiHolder this$0;

    public TellaToRefreshContinuation(DramaApiHolder dramaApiHolder, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = dramaApiHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters loadRecommendPage with this frame, flagged as a resume by the sign bit.
        return DramaApiHolder.loadRecommendPage(this.this$0, this);
    }
}
