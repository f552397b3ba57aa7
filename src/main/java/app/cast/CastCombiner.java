/*
 * Combines two values into one result, with the rule fixed by kind: kinds 0 and 1 pair them in
 * argument order, and any other kind builds a UserInfoCardState. Each call to invoke makes a fresh
 * instance holding its two arguments and runs it at once, so calls share no state and the result
 * is returned without suspending.
 */
package app.cast;

import com.pelrarix.bwandroidvideo.core.model.UserProfile;

import app.home.recommend.UserInfoCardState;

import java.util.List;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class CastCombiner extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Selects both the combining rule and the kind passed to each fresh instance; 0 and 1 yield a
     * Pair, every other value a UserInfoCardState.
     */
    public final int kind;
    public Object firstArg;
    public Object secondArg;

    public CastCombiner(int arity, int kind, Continuation continuation) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (kind) {
            case 0: {
                final CastCombiner c = new CastCombiner(3, 0, (Continuation) p3);
                c.firstArg = p1;
                c.secondArg = p2;
                return c.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                final CastCombiner c = new CastCombiner(3, 1, (Continuation) p3);
                // Kind 1 stores its arguments swapped and invokeSuspend swaps them back, so
                // invoke(list, x, c) still yields Pair(list, x); the cast fails unless p1 is a
                // List or null.
                c.secondArg = (List) p1;
                c.firstArg = p2;
                return c.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                final CastCombiner c = new CastCombiner(3, 2, (Continuation) p3);
                c.firstArg = p1;
                c.secondArg = p2;
                return c.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (kind) {
            case 0: {
                final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows when the resumed value is a failure.
                ResultKt.throwOnFailure(result);
                return new Pair(firstArg, secondArg);
            }
            case 1: {
                final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return new Pair(secondArg, firstArg);
            }
            default: {
                final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                UserProfile profile = (UserProfile) firstArg;
                final Long userId = (Long) secondArg;
                // A null profile becomes an empty UserProfile, so the card always gets a profile;
                // the user id may still be null.
                if (profile == null) {
                    profile = new UserProfile();
                }
                return new UserInfoCardState(profile, userId);
            }
        }
    }
}
