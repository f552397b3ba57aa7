package app.coroutines.continuations;

import app.coroutine.Continuation;
import app.result.Result;
import app.suspend.CoroutineSingletons;

public final class LogoutDeviceContinuation extends Continuation {
    public Object result;
    public int state;
    public final DeviceMgmtRepo repo;

    public LogoutDeviceContinuation(DeviceMgmtRepo repo, Continuation continuation) {
        super(continuation);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of state and keeps the lower bits, e.g. 1 becomes 0x80000001.
        this.state |= Integer.MIN_VALUE;
        Object invokeSuspend = this.repo.logoutDevice(null, this);
        // The suspension marker passes through unchanged; any other value is wrapped in a Result.
        return invokeSuspend == CoroutineSingletons.COROUTINE_SUSPENDED ? invokeSuspend : new Result(invokeSuspend);
    }
}
