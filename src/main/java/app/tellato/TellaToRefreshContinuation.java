/*
 * Suspension state for the presenter's loadRecommendPage, holding the presenter in L$0.
 * invokeSuspend saves the resumed value, sets the sign bit of label, and calls loadRecommendPage
 * with this object, returning whatever it returns.
 */
package app.tellato;

public final class TellaToRefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public TellaToRecommendPresenter L$0;
    public int label;
    public Object result;
    public final TellaToRecommendPresenter this$0;

    public TellaToRefreshContinuation(TellaToRecommendPresenter presenter, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = presenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadRecommendPage(this);
    }
}
