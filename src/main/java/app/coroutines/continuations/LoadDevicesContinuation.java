/*
 * Kotlin coroutine continuation for DeviceMgmtRepo.loadDevices. When resumed, it stores the
 * incoming value in result, marks state, and calls loadDevices again with itself to continue.
 */
package app.coroutines.continuations;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.result.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LoadDevicesContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final DeviceMgmtRepo repo;

    public LoadDevicesContinuation(DeviceMgmtRepo repo, ContinuationImpl continuation) {
        super(continuation);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        Object invokeSuspend = this.repo.loadDevices(this);
        // The COROUTINE_SUSPENDED marker is passed through unchanged, so the caller keeps waiting.
        // Any finished value is wrapped in Result.
        return invokeSuspend == CoroutineSingletons.COROUTINE_SUSPENDED ? invokeSuspend : new Result(invokeSuspend);
    }
}
