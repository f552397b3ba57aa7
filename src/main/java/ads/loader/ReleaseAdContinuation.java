/*
 * Keeps the suspended state of AdPresenter.canShow and re-enters that method once the awaited
 * value arrives.
 */
package ads.loader;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of AdPresenter.canShow.
 */
public final class ReleaseAdContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AdPresenter owner;

    public ReleaseAdContinuation(AdPresenter adPresenter, ContinuationImpl continuation) {
        super(continuation);
        this.owner = adPresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and calls canShow with null, so it resumes from this object's
        // result and label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.canShow(null, this);
    }
}
