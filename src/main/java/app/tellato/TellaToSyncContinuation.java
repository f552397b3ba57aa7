/*
 * Suspension state for the presenter's fetchPage. On resume it re-enters fetchPage with a null
 * first argument and this object. The suspended marker is passed back unchanged, while any
 * finished value is wrapped in an L9.m_2 before it is returned.
 */
package app.tellato;

public final class TellaToSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final TellaToRecommendPresenter this$0;

    public TellaToSyncContinuation(TellaToRecommendPresenter presenter, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = presenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchPage = this.this$0.fetchPage(null, this);
        return fetchPage == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? fetchPage : new L9.m_2(fetchPage);
    }
}
