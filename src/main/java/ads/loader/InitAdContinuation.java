/*
 * Keeps the suspended state of AdPresenter.loadConfig and re-enters it when the awaited value
 * arrives.
 */
package ads.loader;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of AdPresenter.loadConfig.
 */
public final class InitAdContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AdPresenter owner;

    public InitAdContinuation(AdPresenter adPresenter, ContinuationImpl continuation) {
        super(continuation);
        this.owner = adPresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value and sets the sign bit of label before calling loadConfig again
        // with this same object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadConfig(this);
    }
}
