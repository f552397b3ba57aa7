/*
 * Drops the whole video-delete id set for one scope, the same key that AddIdsWriter extends and
 * SetIdsWriter replaces. create builds a fresh instance with the captured store and scope key and
 * the MutablePreferences argument in L$0; invoke runs it immediately.
 */
package app.history.sync;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.jvm.functions.Function2;

public final class RemoveKeyWriter extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final String $scopeKey;
    public final PendingOpsStore this$0;
    public Object L$0;

    public RemoveKeyWriter(PendingOpsStore pendingOpsStore, String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = pendingOpsStore;
        this.$scopeKey = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        RemoveKeyWriter removeKeyWriter = new RemoveKeyWriter(this.this$0, this.$scopeKey, continuation);
        removeKeyWriter.L$0 = obj;
        return removeKeyWriter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RemoveKeyWriter) create((MutablePreferences) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Once a failed resume value has rethrown, the key is removed; an absent key leaves
        // nothing to change, so a second call has no effect.
        kotlin.ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.L$0).remove(this.this$0.videoDeleteKey(this.$scopeKey));
        return kotlin.Unit.INSTANCE;
    }
}
