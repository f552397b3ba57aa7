/*
 * A two-argument suspend lambda that finishes at once with the Boolean it was given. It first
 * passes the resume value to VideoUtilsKt.throwIfError. create copies the first argument into Z$0,
 * and invoke builds a fresh instance and runs its body with Unit.
 */
package app.search.entry;

import app.network.client.VideoUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that returns its boolean argument.
 */
public final class BooleanSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean Z$0;
    /**
     * The arity is supplied by the caller, but create always passes 2.
     */
    public BooleanSuspendLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        BooleanSuspendLambda booleanSuspendLambda = new BooleanSuspendLambda(2, continuation);
        // Unboxing throws ClassCastException for a non-Boolean and NullPointerException for null.
        booleanSuspendLambda.Z$0 = ((Boolean) obj).booleanValue();
        return booleanSuspendLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is unboxed and then boxed again before create; the second argument
        // must be the Continuation.
        return ((BooleanSuspendLambda) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwIfError runs on the resume value before the stored flag is returned.
        VideoUtilsKt.throwIfError(obj);
        return Boolean.valueOf(this.Z$0);
    }
}
