package app.download.service;

import L9.r_2;

import kotlin.jvm.functions.Function3;

/** Suspend lambda that combines two boolean flags with a logical AND. */
public final class AndCombiner extends R9.i implements Function3 {
    public boolean first;
    public boolean second;

    public AndCombiner(int arity, P9.c completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Q9.a_2 suspended = Q9.a_2.COROUTINE_SUSPENDED;
        S7.a_2.a0(result);
        // Returns the AND result directly without suspending.
        return first && second;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg, Object continuation) {
        boolean firstValue = (Boolean) firstArg;
        boolean secondValue = (Boolean) secondArg;
        P9.c completion = (P9.c) continuation;
        // Each call builds a fresh instance, so combinations running at the same time never share
        // the first and second fields.
        AndCombiner combiner = new AndCombiner(3, completion);
        combiner.first = firstValue;
        combiner.second = secondValue;
        return combiner.invokeSuspend(r_2.a);
    }
}
