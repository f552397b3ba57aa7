/*
 * Coroutine block that passes one captured file to each function in a captured listener list, in
 * list order. create drops its scope argument and rebuilds the block over the same list and file,
 * and invoke creates and runs it in one step.
 */
package files;

import app.network.client.VideoUtilsKt;

import kotlin.Unit;

import java.io.File;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class NotifyListeners extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final List listeners;

    public final File file;

    public NotifyListeners(List listeners, File file, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.listeners = listeners;
        this.file = file;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new NotifyListeners(listeners, file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotifyListeners) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        VideoUtilsKt.throwOnFailure(result);
        // Each element is cast to Function1 as it is read, so a non-function element fails there;
        // an empty list does nothing.
        for (Function1 function1 : (List<Function1>) listeners) {
            // A listener that throws ends the loop, so later listeners are not called for this
            // file.
            function1.invoke(file);
        }
        return kotlin.Unit.INSTANCE;
    }
}
