/*
 * Combines two boolean values into their logical AND as a coroutine-style function of three
 * arguments: invoke unboxes both flags, copies them into a fresh instance bound to the caller's
 * continuation, and runs invokeSuspend on it, which returns the result at once without suspending.
 */
package app.download.service;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

/** Suspend lambda that combines two boolean flags with a logical AND. */
public final class AndCombiner extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function3<Object, Object, Object, Object> {
    public boolean first;
    public boolean second;

    public AndCombiner(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, so a failed result never turns into a
        // boolean.
        kotlin.ResultKt.throwOnFailure(result);
        return first && second;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg, Object continuation) {
        boolean firstValue = (Boolean) firstArg;
        boolean secondValue = (Boolean) secondArg;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) continuation;
        // A new instance for each call keeps the two flags from being shared between calls; 3 is
        // the arity given to the base class.
        AndCombiner combiner = new AndCombiner(3, completion);
        combiner.first = firstValue;
        combiner.second = secondValue;
        return combiner.invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
