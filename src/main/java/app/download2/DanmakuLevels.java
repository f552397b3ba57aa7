/*
 * Suspend lambda that reports whether $path names an existing regular file. create builds a fresh
 * copy bound to the same path, invoke runs that copy's body with Unit, and the body returns a
 * boxed Boolean without suspending.
 */
package app.download2;

import app.network.client.VideoUtilsKt;
import java.io.File;
import kotlin.jvm.functions.Function2;

public final class DanmakuLevels extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final String $path;

    public DanmakuLevels(String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$path = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new DanmakuLevels(this.$path, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DanmakuLevels) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value goes through throwIfError before the file check.
        VideoUtilsKt.throwIfError(obj);
        // isFile is false for a missing path and for a directory, so both give Boolean.FALSE.
        return Boolean.valueOf(new File(this.$path).isFile());
    }
}
