package app.datastore;

import java.io.File;

import kotlin.jvm.functions.Function2;

import app.network.client.VideoUtilsKt;

/**
 * Coroutine body that reads the store's layout file. Its result is null when no such file exists.
 */
public final class ReadLayoutFileLambda extends R9.i implements Function2 {
    public final ProfileLayoutStore store;

    public ReadLayoutFileLambda(ProfileLayoutStore store, P9.c continuation) {
        super(2, continuation);
        this.store = store;
    }

    @Override
    public final P9.c create(Object value, P9.c completion) {
        return new ReadLayoutFileLambda(this.store, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ReadLayoutFileLambda) create(p1, (P9.c) p2)).invokeSuspend(L9.r_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        Q9.a_2 coroutineSuspended = Q9.a_2.COROUTINE_SUSPENDED;
        VideoUtilsKt.throwIfError(result);
        final File file = (File) this.store.layoutFile.getValue();
        // A directory at the layout path counts as missing, so it also yields null.
        File existing = file.isFile() ? file : null;
        return existing != null ? W9.k_2.X(existing, ob.a_2.a) : null;
    }
}
