/*
 * Carries the resume state for HomeFeedRepository.loadHomeFeed. Resuming stores the result, ORs
 * Integer.MIN_VALUE into label and calls loadHomeFeed again with two nulls and this continuation.
 * A returned suspension marker is handed back unchanged so the caller also suspends; any other
 * value is passed to ResultBoxing.box.
 */
package app.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheLookupContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final HomeFeedRepository repository;

    public CacheLookupContinuation(HomeFeedRepository homeFeedRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = homeFeedRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = Integer.MIN_VALUE | this.label;
        Object loadHomeFeed = this.repository.loadHomeFeed(null, null, this);
        if (loadHomeFeed == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return loadHomeFeed;
        }
        return ResultBoxing.box(loadHomeFeed);
    }
}
