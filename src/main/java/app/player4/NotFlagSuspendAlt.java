package app.player4;

import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that negates a boolean flag.
 */
public final class NotFlagSuspendAlt extends R9.i implements Function2 {

    public boolean value;

    public NotFlagSuspendAlt(int arity, P9.c completion) {
        super(arity, completion);
    }

    @Override
    public final P9.c create(Object flag, P9.c completion) {
        // Each call gets its own instance holding the flag, so concurrent invocations never share
        // value.
        NotFlagSuspendAlt lambda = new NotFlagSuspendAlt(2, completion);
        lambda.value = (Boolean) flag;
        return lambda;
    }

    @Override
    public final Object invoke(Object flag, Object completion) {
        return ((NotFlagSuspendAlt) create(flag, (P9.c) completion)).invokeSuspend(L9.r_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Q9.a_2 suspended = Q9.a_2.COROUTINE_SUSPENDED;
        S7.a_2.a0(result);
        // Returns the negation directly without suspending.
        return !value;
    }
}
