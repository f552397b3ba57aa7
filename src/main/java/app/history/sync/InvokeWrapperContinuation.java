/*
 * Wraps a plain Function0 as a suspend lambda that takes a CoroutineScope and runs the block once.
 * create ignores the scope and builds a new wrapper around the same block; invoke runs that copy
 * straight away and returns Unit.
 */
package app.history.sync;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InvokeWrapperContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 $block;

    public InvokeWrapperContinuation(Function0 function0, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$block = function0;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new InvokeWrapperContinuation(this.$block, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InvokeWrapperContinuation invokeWrapperContinuation = (InvokeWrapperContinuation) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // invokeSuspend never suspends, so its result is dropped, and the block has finished or
        // thrown before invoke returns.
        invokeWrapperContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        this.$block.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
