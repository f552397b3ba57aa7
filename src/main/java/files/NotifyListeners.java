package files;

import app.network.client.VideoUtilsKt;

import L9.r_2;

import java.io.File;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import qb.A_2;

public final class NotifyListeners extends R9.i implements Function2 {
    /**
     * Every element must be a Function1 taking a File; any other element fails with
     * ClassCastException during notification.
     */
    public final List listeners;

    public final File file;

    public NotifyListeners(List listeners, File file, P9.c completion) {
        super(2, completion);
        this.listeners = listeners;
        this.file = file;
    }

    @Override
    public final P9.c create(Object value, P9.c continuation) {
        return new NotifyListeners(listeners, file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotifyListeners) create((A_2) obj, (P9.c) obj2)).invokeSuspend(r_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Q9.a_2 coroutineSingletons = Q9.a_2.COROUTINE_SUSPENDED;
        VideoUtilsKt.throwOnFailure(result);
        // Listeners run in list order on the calling coroutine; an exception from one stops the
        // remaining listeners from being called.
        for (Function1 function1 : (List<Function1>) listeners) {
            function1.invoke(file);
        }
        return r_2.a;
    }
}
