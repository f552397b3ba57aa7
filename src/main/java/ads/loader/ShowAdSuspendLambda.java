/*
 * Runs the ad SDK setup inside a coroutine. create makes a fresh instance bound to the same
 * initializer and application context for each start. invoke builds that instance and runs its
 * body at once. The body never suspends: it checks the resume value, calls the installer's initSdk
 * with the stored context, and returns Unit.
 */
package ads.loader;

import android.content.Context;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * 在协程中用给定 Context 调用 initSdk
 */
public final class ShowAdSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdSdkInitializer initializer;
    public final Context appContext;

    public ShowAdSuspendLambda(AdSdkInitializer adSdkInitializer, Context context, Continuation continuation) {
        // The 2 is the lambda's arity: a scope and a continuation.
        super(2, continuation);
        this.initializer = adSdkInitializer;
        this.appContext = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Each coroutine start gets its own instance, so the shared initializer and context are
        // copied into it, not the scope argument.
        return new ShowAdSuspendLambda(this.initializer, this.appContext, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast, which throws ClassCastException if it is not a
        // CoroutineScope; the body runs with Unit as its resume value.
        return ((ShowAdSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Then initializes the SDK with appContext without suspending; installer is the
        // injected AdSdkInstaller.
        ResultKt.throwOnFailure(obj);
        this.initializer.getInstaller().initSdk(this.appContext);
        return Unit.INSTANCE;
    }
}
