/*
 * Keeps the suspended state of AdSlotResolver.findPositionConfig, including an AdPlacement in
 * callback, and re-enters that method on resumption.
 */
package ads.loader;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of AdSlotResolver.findPositionConfig.
 */
public final class FetchConfigContinuation extends ContinuationImpl {
    /**
     * Keeps the AdPlacement across the suspension, because the method is re-entered with null.
     */
    public AdPlacement callback;
    public final AdSlotResolver owner;
    public int label;
    public Object result;

    public FetchConfigContinuation(AdSlotResolver adSlotResolver, ContinuationImpl continuation) {
        super(continuation);
        this.owner = adSlotResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then calls findPositionConfig with null, so it resumes from
        // this object's fields.
        this.label |= Integer.MIN_VALUE;
        return this.owner.findPositionConfig(null, this);
    }
}
