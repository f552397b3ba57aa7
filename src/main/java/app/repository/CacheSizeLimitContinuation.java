/*
 * Carries the resume state for TellaToRepository.toggleCollect. invokeSuspend saves the result,
 * sets the top bit of label and calls toggleCollect again with 0L, false and itself. The
 * suspension marker is returned unchanged; a ready value goes through ResultBoxing.box.
 */
package app.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheSizeLimitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TellaToRepository repository;

    public CacheSizeLimitContinuation(TellaToRepository tellaToRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = tellaToRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = Integer.MIN_VALUE | this.label;
        Object collect = this.repository.toggleCollect(0L, false, this);
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return ResultBoxing.box(collect);
    }
}
