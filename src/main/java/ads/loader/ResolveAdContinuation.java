/*
 * Keeps the suspended state of AdSlotResolver.resolveSlot, with two saved objects in L$0 and L$1
 * and an AdPositionConfig in config, all kept across the suspension.
 */
package ads.loader;

import com.pelrarix.bwandroidvideo.core.ad.model.AdPositionConfig;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of AdSlotResolver.resolveSlot.
 */
public final class ResolveAdContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public final AdSlotResolver owner;
    public int label;
    public Object result;
    public AdPositionConfig config;

    public ResolveAdContinuation(AdSlotResolver adSlotResolver, ContinuationImpl continuation) {
        super(continuation);
        this.owner = adSlotResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and re-enters resolveSlot with null, so the method resumes
        // from the fields stored here.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveSlot(null, this);
    }
}
