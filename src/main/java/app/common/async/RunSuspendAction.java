/*
 * Suspend lambda that runs an OriginRecoveryAction inside a coroutine and completes with Unit.
 * create makes a copy for a new completion and ignores the scope value. invoke builds that copy
 * and runs it immediately. invokeSuspend never suspends.
 */
package app.common.async;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import app.network.client.VideoUtilsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

public final class RunSuspendAction extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final OriginRecoveryAction action;

    public RunSuspendAction(OriginRecoveryAction action, Continuation completion)
    {
        super(2, completion);
        this.action = action;
    }

    @Override
    public final Continuation create(Object value, Continuation completion)
    {
        return new RunSuspendAction(this.action, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
        RunSuspendAction lambda = (RunSuspendAction)this.create((CoroutineScope)p1, (Continuation)p2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object it)
    {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        VideoUtilsKt.throwIfError(it);
        // The action is called directly, so any exception it throws is not caught here and leaves
        // invokeSuspend.
        this.action.invoke();

        return Unit.INSTANCE;
    }
}
