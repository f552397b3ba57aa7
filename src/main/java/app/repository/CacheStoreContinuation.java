/*
 * Carries the resume state for RewardPoller.runOnce. Resuming stores the result in value, sets the
 * top bit of label and returns what runOnce gives for this continuation, unboxed.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheStoreContinuation extends ContinuationImpl {
    public RewardPoller savedPoller;
    public Object value;
    public int label;
    public final RewardPoller poller;

    public CacheStoreContinuation(RewardPoller rewardPoller, ContinuationImpl continuation) {
        super(continuation);
        this.poller = rewardPoller;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.label = Integer.MIN_VALUE | this.label;
        return this.poller.runOnce(this);
    }
}
