package app.datastore;

import java.io.File;

import kotlin.jvm.functions.Function2;

import app.network.client.VideoUtilsKt;

public final class WriteLayoutFileLambda extends R9.i implements Function2 {
    public final String json;
    public final ProfileLayoutStore store;

    public WriteLayoutFileLambda(ProfileLayoutStore store, String str, P9.c continuation) {
        super(2, continuation);
        this.store = store;
        this.json = str;
    }

    @Override
    public final P9.c create(Object value, P9.c completion) {
        return new WriteLayoutFileLambda(this.store, this.json, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        WriteLayoutFileLambda lambda = (WriteLayoutFileLambda) create(p1, (P9.c) p2);
        L9.r_2 unit = L9.r_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        Q9.a_2 coroutineSuspended = Q9.a_2.COROUTINE_SUSPENDED;
        VideoUtilsKt.throwIfError(result);
        final File parent = ((File) this.store.layoutFile.getValue()).getParentFile();
        // A layout path with no parent directory writes nothing and just returns.
        if (parent == null) {
            return L9.r_2.a;
        }
        // Creates missing parent directories so the temporary file can be made beside the layout
        // file.
        parent.mkdirs();
        // Write to a temporary file first, then move it over the layout file (copy if the rename fails).
        File file = new File(parent, "layout.json.tmp");
        W9.k_2.a0(file, this.json);
        // A failed rename leaves the temporary file in place. It is deleted only after its
        // contents are copied over.
        if (!file.renameTo((File) this.store.layoutFile.getValue())) {
            File destination = (File) this.store.layoutFile.getValue();
            W9.k_2.U(file, destination);
            file.delete();
        }
        return L9.r_2.a;
    }
}
