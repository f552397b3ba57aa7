/*
 * Coroutine block that deletes one captured file. create ignores its scope argument and makes a
 * fresh block over the same file, and invoke builds and runs that block in one step, so the delete
 * happens without suspending.
 */
package files;

import app.network.client.VideoUtilsKt;

import kotlin.Unit;

import java.io.File;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DeleteFile extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;

    public DeleteFile(File file, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.file = file;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new DeleteFile(file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteFile) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the file is touched.
        VideoUtilsKt.throwOnFailure(result);
        // The boolean from delete is dropped, so a missing file or a refused delete ends the same
        // way as success.
        file.delete();
        return kotlin.Unit.INSTANCE;
    }
}
