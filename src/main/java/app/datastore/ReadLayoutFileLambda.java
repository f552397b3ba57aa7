/*
 * Reads the store's layout file as UTF-8 text inside a coroutine and yields either the text or
 * null. invoke makes a fresh instance through create and returns whatever invokeSuspend returns,
 * so the caller receives the text directly.
 */
package app.datastore;

import java.io.File;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class ReadLayoutFileLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final ProfileLayoutStore store;

    public ReadLayoutFileLambda(ProfileLayoutStore store, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.store = store;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ReadLayoutFileLambda(this.store, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ReadLayoutFileLambda) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        Object coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, before any file is touched.
        ResultKt.throwOnFailure(result);
        final File file = (File) this.store.getLayoutFile();
        // isFile is false both for a missing path and for a directory, so either case gives null
        // instead of a read error.
        File existing = file.isFile() ? file : null;
        return existing != null ? kotlin.io.FilesKt.readText(existing, kotlin.text.Charsets.UTF_8) : null;
    }
}
