/*
 * Holds the resume state for HomeFeedRepository.hasSession. Resuming stores the result, sets the
 * top bit of label and returns whatever hasSession gives for this continuation, the suspension
 * marker included, with no boxing step.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheRefreshContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final HomeFeedRepository repository;

    public CacheRefreshContinuation(HomeFeedRepository homeFeedRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = homeFeedRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.hasSession(this);
    }
}
