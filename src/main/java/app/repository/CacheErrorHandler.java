/*
 * Resets the poller's current user id to null, as a three-argument suspend lambda. invoke ignores
 * its first two arguments, builds a new handler on the given continuation and runs it once. It
 * returns Unit whatever invokeSuspend gives back.
 */
package app.repository;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class CacheErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final RewardPoller poller;

    public CacheErrorHandler(RewardPoller rewardPoller, Continuation continuation) {
        super(3, continuation);
        this.poller = rewardPoller;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object th, Object continuation) {
        // A fresh instance is built for each call, so the poller is the only state that runs
        // share.
        CacheErrorHandler cacheErrorHandler = new CacheErrorHandler(this.poller, (Continuation) continuation);
        cacheErrorHandler.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This runs before the reset, so if it throws, currentUserId keeps its old value.
        ResultKt.throwOnFailure(result);
        this.poller.setCurrentUserId(null);
        return Unit.INSTANCE;
    }
}
