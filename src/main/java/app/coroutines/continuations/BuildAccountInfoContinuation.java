/*
 * Kotlin coroutine continuation for DeviceMgmtRepo.buildAccountInfo. On resume it stores the
 * incoming value in result and calls buildAccountInfo again with itself, so that method can
 * continue from state.
 */
package app.coroutines.continuations;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BuildAccountInfoContinuation extends ContinuationImpl {
    public Object pending;
    public Object result;
    public int state;

    public BuildAccountInfoContinuation(DeviceMgmtRepo deviceMgmtRepo, ContinuationImpl continuation) {
        super(continuation);
        this.repo = deviceMgmtRepo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state, following the Kotlin convention that marks this continuation
        // as resumed, before re-entering the repo.
        this.state |= Integer.MIN_VALUE;

        Object accountInfo = this.repo.buildAccountInfo(this);
        return accountInfo;
    }

    public final DeviceMgmtRepo repo;
}
