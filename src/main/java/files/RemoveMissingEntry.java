package files;

import app.network.client.VideoUtilsKt;

import L9.r_2;

import java.io.File;

import kotlin.jvm.functions.Function2;

import qb.A_2;

/**
 * 若 [file] 已不是普通文件，则把它的名字从缓存索引中移除。
 */
public final class RemoveMissingEntry extends R9.i implements Function2 {
    public final File file;

    /**
     * Its fileIndex is keyed by bare file name, not full path.
     */
    public final PreviewFileCache cache;

    public RemoveMissingEntry(File file, PreviewFileCache cache, P9.c completion) {
        super(2, completion);
        this.file = file;
        this.cache = cache;
    }

    @Override
    public final P9.c create(Object value, P9.c continuation) {
        return new RemoveMissingEntry(file, cache, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RemoveMissingEntry) create((A_2) obj, (P9.c) obj2)).invokeSuspend(r_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Q9.a_2 coroutineSingletons = Q9.a_2.COROUTINE_SUSPENDED;
        VideoUtilsKt.throwOnFailure(result);
        File file = this.file;
        // isFile is false for directories as well as missing files, so either case drops the
        // entry. The check happens when this runs, not when it is created.
        if (!file.isFile()) {
            cache.fileIndex.remove(file.getName());
        }
        return r_2.a;
    }
}
