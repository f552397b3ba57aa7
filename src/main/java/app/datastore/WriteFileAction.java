/*
 * Suspend block that saves a JSON string to JsonPrefsReader's recommendAdapter file by writing a
 * temp file beside it and then moving that file into place.
 */
package app.datastore;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class WriteFileAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JsonPrefsReader this$0;
    public final String $json;

    public WriteFileAction(JsonPrefsReader jsonPrefsReader, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = jsonPrefsReader;
        this.$json = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        WriteFileAction writeFileAction = (WriteFileAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        writeFileAction.invokeSuspend(unit);
        return unit;
    }

    // Writes to a temp file first, then moves it over the target (copying if rename fails)
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        kotlin.Lazy lazyValue = this.this$0.recommendAdapter;
        File parentFile = ((File) lazyValue.getValue()).getParentFile();
        Unit unit = Unit.INSTANCE;
        // With no parent directory nothing is written, and the block still returns Unit.
        if (parentFile == null) {
            return unit;
        }
        // mkdirs creates any missing folders so the temp file can be made; if they already exist
        // it does nothing.
        parentFile.mkdirs();
        File file = new File(parentFile, "bundle.json.tmp");
        kotlin.io.FilesKt.writeText(file, this.$json, kotlin.text.Charsets.UTF_8);
        // When renameTo fails, copyTo with overwrite true replaces the target through an 8192-byte
        // buffer, and only then is the temp file deleted.
        if (!file.renameTo((File) lazyValue.getValue())) {
            kotlin.io.FilesKt.copyTo(file, (File) lazyValue.getValue(), true, 8192);
            file.delete();
        }
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the reader and the JSON string are carried over; the scope argument is not kept.
        return new WriteFileAction(this.this$0, this.$json, continuation);
    }
}
