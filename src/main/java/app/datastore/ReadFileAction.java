/*
 * Suspend block that reads JsonPrefsReader's recommendAdapter file as UTF-8 text and returns it,
 * or returns null when that path is not a regular file.
 */
package app.datastore;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReadFileAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JsonPrefsReader this$0;

    public ReadFileAction(JsonPrefsReader jsonPrefsReader, Continuation continuation) {
        super(2, continuation);
        this.this$0 = jsonPrefsReader;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // invoke returns the text from invokeSuspend directly, unlike the Unit-returning
        // preference actions.
        return ((ReadFileAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        File file = (File) this.this$0.recommendAdapter.getValue();
        // isFile is false both for a missing path and for a directory, so each gives null instead
        // of a read error.
        if (!file.isFile()) {
            file = null;
        }
        if (file != null) {
            return kotlin.io.FilesKt.readText(file, kotlin.text.Charsets.UTF_8);
        }
        return null;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Nothing from the arguments is kept: the scope passed in is dropped.
        return new ReadFileAction(this.this$0, continuation);
    }
}
