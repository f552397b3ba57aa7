package app.tellato.detail;

import app.dispatch2.MultiTypeHandler;

public final class EpisodeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int index;
    public MultiTypeHandler source;
    public String key;

    public int state;

    public final MultiTypeHandler owner;

    public EpisodeContinuation(MultiTypeHandler this$0, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        owner = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this call as a resumption of fetchTellaToSeries.
        this.state |= Integer.MIN_VALUE;
        Object fetchTellaToSeries = this.owner.fetchTellaToSeries(0, null, this);
        // A suspension marker passes through unchanged; a completed value is returned as the callee gave it.
        return fetchTellaToSeries == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? fetchTellaToSeries : fetchTellaToSeries;
    }
}
