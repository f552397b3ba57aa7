/*
 * Coroutine block that checks one file and drops its name from a PreviewFileCache index when it is
 * not a regular file. create rebuilds it over the same file and cache, and invoke runs it straight
 * away without suspending.
 */
package files;

import app.network.client.VideoUtilsKt;

import kotlin.Unit;

import java.io.File;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * 若 [file] 已不是普通文件，则把它的名字从缓存索引中移除。
 */
public final class RemoveMissingEntry extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;

    public final PreviewFileCache cache;

    public RemoveMissingEntry(File file, PreviewFileCache cache, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.file = file;
        this.cache = cache;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new RemoveMissingEntry(file, cache, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RemoveMissingEntry) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        VideoUtilsKt.throwOnFailure(result);
        File file = this.file;
        // isFile is false both for a path that no longer exists and for a directory, so either
        // case removes the entry.
        if (!file.isFile()) {
            // The entry is removed by bare file name, not by full path.
            cache.fileIndex.remove(file.getName());
        }
        return kotlin.Unit.INSTANCE;
    }
}
