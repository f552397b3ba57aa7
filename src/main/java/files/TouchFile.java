/*
 * Coroutine block that sets one captured file's modification time to the current wall-clock time.
 * create ignores its scope argument and builds a fresh block over the same file, and invoke builds
 * and runs it at once, so the update completes without suspending.
 */
package files;

import app.network.client.VideoUtilsKt;

import kotlin.Unit;

import java.io.File;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * 将 [file] 的修改时间设为当前时间。
 */
public final class TouchFile extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;

    public TouchFile(File file, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.file = file;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new TouchFile(file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TouchFile) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the timestamp changes.
        VideoUtilsKt.throwOnFailure(result);
        // The boolean from setLastModified is dropped, so a missing file or a rejected update goes
        // unreported; the time is wall-clock, not boot-relative.
        file.setLastModified(System.currentTimeMillis());
        return kotlin.Unit.INSTANCE;
    }
}
