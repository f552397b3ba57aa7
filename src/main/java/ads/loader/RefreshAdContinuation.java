/*
 * Keeps the suspended state of AdPresenter.getSplashTimeoutMillis, including an IntPreference
 * saved in L$0, and re-enters the method on resumption.
 */
package ads.loader;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of AdPresenter.getSplashTimeoutMillis.
 */
public final class RefreshAdContinuation extends ContinuationImpl {
    public IntPreference L$0;
    public Object result;
    public int label;
    public final AdPresenter owner;

    public RefreshAdContinuation(AdPresenter adPresenter, ContinuationImpl continuation) {
        super(continuation);
        this.owner = adPresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and calls getSplashTimeoutMillis with null, so it resumes
        // from result and L$0.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getSplashTimeoutMillis(null, this);
    }
}
