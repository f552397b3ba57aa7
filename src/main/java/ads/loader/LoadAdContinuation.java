/*
 * Keeps the suspended state of AdSlotResolver.resolve, saving an AdPlacement in callback and one
 * object in L$0, and re-enters resolve on resumption.
 */
package ads.loader;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of AdSlotResolver.resolve.
 */
public final class LoadAdContinuation extends ContinuationImpl {
    public AdPlacement callback;
    public final AdSlotResolver owner;
    public int label;
    public Object result;
    public Object L$0;

    public LoadAdContinuation(AdSlotResolver adSlotResolver, ContinuationImpl continuation) {
        super(continuation);
        this.owner = adSlotResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and calls resolve with null, so it resumes from result,
        // callback and L$0.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolve(null, this);
    }
}
