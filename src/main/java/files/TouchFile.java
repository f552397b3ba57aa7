package files;

import app.network.client.VideoUtilsKt;

import L9.r_2;

import java.io.File;

import kotlin.jvm.functions.Function2;

import qb.A_2;

/**
 * 将 [file] 的修改时间设为当前时间。
 */
public final class TouchFile extends R9.i implements Function2 {
    public final File file;

    public TouchFile(File file, P9.c completion) {
        super(2, completion);
        this.file = file;
    }

    @Override
    public final P9.c create(Object value, P9.c continuation) {
        // Each invocation gets a fresh instance bound to the same file.
        return new TouchFile(file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TouchFile) create((A_2) obj, (P9.c) obj2)).invokeSuspend(r_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Q9.a_2 coroutineSingletons = Q9.a_2.COROUTINE_SUSPENDED;
        VideoUtilsKt.throwOnFailure(result);
        // The boolean result is ignored, so a missing or read-only file leaves the time unchanged
        // without any error.
        file.setLastModified(System.currentTimeMillis());
        return r_2.a;
    }
}
