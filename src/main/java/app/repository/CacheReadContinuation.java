/*
 * Carries the resume state for InviteRepo.fetchInvite. invokeSuspend stores the result, ORs
 * Integer.MIN_VALUE into label and calls fetchInvite again with itself as the only argument. A
 * suspension marker is passed back as is; a finished value is handed to ResultBoxing.box.
 */
package app.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheReadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final InviteRepo repository;

    public CacheReadContinuation(InviteRepo inviteRepo, ContinuationImpl continuation) {
        super(continuation);
        this.repository = inviteRepo;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = Integer.MIN_VALUE | this.label;
        Object fetchInvite = this.repository.fetchInvite(this);
        if (fetchInvite == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return fetchInvite;
        }
        return ResultBoxing.box(fetchInvite);
    }
}
