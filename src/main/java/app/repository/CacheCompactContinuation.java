/*
 * Carries the resume state for InviteRepo.fetchPage. Each resume records the result, ORs
 * Integer.MIN_VALUE into label and calls fetchPage again with two zeros and this continuation. The
 * suspension marker is passed straight back; any ready value is handed to ResultBoxing.box.
 */
package app.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheCompactContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final InviteRepo repository;

    public CacheCompactContinuation(InviteRepo inviteRepo, ContinuationImpl continuation) {
        super(continuation);
        this.repository = inviteRepo;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = Integer.MIN_VALUE | this.label;
        Object fetchPage = this.repository.fetchPage(0, 0, this);
        if (fetchPage == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return fetchPage;
        }
        return ResultBoxing.box(fetchPage);
    }
}
