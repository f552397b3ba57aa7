/*
 * Suspend block that deletes the file held by JsonPrefsReader's lazy recommendAdapter and returns
 * File.delete's answer as a Boolean, or a failure value when something throws.
 */
package app.datastore;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DeleteFileAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final JsonPrefsReader this$0;

    public DeleteFileAction(JsonPrefsReader jsonPrefsReader, Continuation continuation) {
        super(2, continuation);
        this.this$0 = jsonPrefsReader;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the preference actions, invoke returns invokeSuspend's own value, so the caller
        // gets the Boolean or the failure.
        return ((DeleteFileAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        JsonPrefsReader jsonPrefsReader = this.this$0;
        // The lazy value is resolved inside the try, so an error while creating it is caught too.
        try {
            obj2 = Boolean.valueOf(((File) jsonPrefsReader.recommendAdapter.getValue()).delete());
        } catch (Throwable th) {
            // createFailure wraps the throwable as a value rather than throwing it, so a failed
            // delete does not surface as an exception here.
            obj2 = ResultKt.createFailure(th);
        }
        // The suspension marker goes back as is; a finished value is returned as the callee gave it.
        return obj2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DeleteFileAction episodeCacheManager = new DeleteFileAction(this.this$0, continuation);
        episodeCacheManager.scope = obj;
        return episodeCacheManager;
    }
}
