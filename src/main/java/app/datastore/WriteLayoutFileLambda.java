/*
 * Saves a JSON string as the store's layout file inside a coroutine. It writes the text as UTF-8
 * to layout.json.tmp in the same directory, then renames that file over the layout file. If the
 * rename fails, it copies the file over the layout file instead. invoke runs the body once and
 * returns Unit rather than the body's result.
 */
package app.datastore;

import java.io.File;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class WriteLayoutFileLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final String json;
    public final ProfileLayoutStore store;

    public WriteLayoutFileLambda(ProfileLayoutStore store, String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.store = store;
        this.json = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new WriteLayoutFileLambda(this.store, this.json, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        WriteLayoutFileLambda lambda = (WriteLayoutFileLambda) create(p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        Object coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        final File parent = ((File) this.store.getLayoutFile()).getParentFile();
        // A layout path with no parent directory ends the call without writing anything.
        if (parent == null) {
            return kotlin.Unit.INSTANCE;
        }
        // The result of mkdirs is ignored. If the directory still can't be created, the writeText
        // call below fails instead.
        parent.mkdirs();
        // Write to a temporary file first, then move it over the layout file (copy if the rename fails).
        File file = new File(parent, "layout.json.tmp");
        // Placing the temp file beside the target keeps the rename within one directory.
        kotlin.io.FilesKt.writeText(file, this.json, kotlin.text.Charsets.UTF_8);
        // renameTo reports failure only by returning false, so this check is the one path into the
        // copy fallback.
        if (!file.renameTo((File) this.store.getLayoutFile())) {
            File destination = (File) this.store.getLayoutFile();
            // overwrite is true, so an existing layout file is replaced; the copy uses an
            // 8192-byte buffer.
            kotlin.io.FilesKt.copyTo(file, destination, true, 8192);
            // The temp file is deleted only on the copy path. After a successful rename it no
            // longer exists under its temp name.
            file.delete();
        }
        return kotlin.Unit.INSTANCE;
    }
}
