/*
 * Holds the resume state for RewardPoller.fetchIds, which takes only this continuation.
 * invokeSuspend saves the result, sets the top bit of label and calls fetchIds again. It returns
 * the suspension marker untouched, and otherwise the value after ResultBoxing.box.
 */
package app.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheOpenContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RewardPoller poller;

    public CacheOpenContinuation(RewardPoller rewardPoller, ContinuationImpl continuation) {
        super(continuation);
        this.poller = rewardPoller;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = Integer.MIN_VALUE | this.label;
        Object fetchIds = this.poller.fetchIds(this);
        if (fetchIds == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return fetchIds;
        }
        return ResultBoxing.box(fetchIds);
    }
}
