/*
 * Deletes the entry at the scope's delete-all key from preferences in a single edit step. create
 * copies the captured store and scope key into a new instance that keeps the MutablePreferences
 * argument in L$0, and invoke runs it at once.
 */
package app.history.sync;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.jvm.functions.Function2;

public final class RemoveIdWriter extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final String $scopeKey;
    public final PendingOpsStore this$0;
    public Object L$0;

    public RemoveIdWriter(PendingOpsStore pendingOpsStore, String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = pendingOpsStore;
        this.$scopeKey = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        RemoveIdWriter removeIdWriter = new RemoveIdWriter(this.this$0, this.$scopeKey, continuation);
        removeIdWriter.L$0 = obj;
        return removeIdWriter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RemoveIdWriter) create((MutablePreferences) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume rethrows first; otherwise the key is removed, and removing a key that is
        // not present leaves the preferences unchanged.
        kotlin.ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.L$0).remove(this.this$0.deleteAllKey(this.$scopeKey));
        return kotlin.Unit.INSTANCE;
    }
}
