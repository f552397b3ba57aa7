/*
 * Negates a boolean as a suspending function of one argument: invoke builds a fresh instance
 * through create, which unboxes the flag into value, then runs invokeSuspend on it, which returns
 * the negation at once without suspending.
 */
package app.player4;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that negates a boolean flag.
 */
public final class NotFlagSuspend extends SuspendLambda implements Function2<Object, Object, Object> {

    public boolean value;

    public NotFlagSuspend(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object flag, Continuation completion) {
        // 2 is the arity passed to the base class; each call gets its own instance, so value is
        // never shared between calls.
        NotFlagSuspend lambda = new NotFlagSuspend(2, completion);
        // Throws ClassCastException if the argument is not a Boolean, and NullPointerException
        // when unboxing null.
        lambda.value = (Boolean) flag;
        return lambda;
    }

    @Override
    public final Object invoke(Object flag, Object completion) {
        return ((NotFlagSuspend) create(flag, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        return !value;
    }
}
