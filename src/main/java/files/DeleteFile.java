package files;

import app.network.client.VideoUtilsKt;

import L9.r_2;

import java.io.File;

import kotlin.jvm.functions.Function2;

import qb.A_2;

public final class DeleteFile extends R9.i implements Function2 {
    public final File file;

    public DeleteFile(File file, P9.c completion) {
        super(2, completion);
        this.file = file;
    }

    @Override
    public final P9.c create(Object value, P9.c continuation) {
        // Each invocation gets a fresh instance bound to the same file.
        return new DeleteFile(file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteFile) create((A_2) obj, (P9.c) obj2)).invokeSuspend(r_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Q9.a_2 coroutineSingletons = Q9.a_2.COROUTINE_SUSPENDED;
        VideoUtilsKt.throwOnFailure(result);
        // The result of delete is ignored: a missing file, a non-empty directory or a permission
        // failure all pass silently.
        file.delete();
        return r_2.a;
    }
}
