/*
 * Keeps the resume state for InviteRepo.bindInvite. invokeSuspend stores the result, sets the top
 * bit of label and calls bindInvite with two null arguments and itself. If that call returns the
 * suspension marker, the marker is passed up unchanged; otherwise the value goes through
 * ResultBoxing.box.
 */
package app.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheDeleteContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final InviteRepo repository;

    public CacheDeleteContinuation(InviteRepo inviteRepo, ContinuationImpl continuation) {
        super(continuation);
        this.repository = inviteRepo;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = Integer.MIN_VALUE | this.label;
        Object bindInvite = this.repository.bindInvite(null, null, this);
        if (bindInvite == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return bindInvite;
        }
        return ResultBoxing.box(bindInvite);
    }
}
