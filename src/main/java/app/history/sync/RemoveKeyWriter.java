package app.history.sync;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.jvm.functions.Function2;

/**
 * Preference edit that removes the scope's video delete key entirely. This discards every pending
 * id for that scope in one step.
 */
public final class RemoveKeyWriter extends R9.i implements Function2 {
    public final String $scopeKey;
    public final PendingOpsStore this$0;
    public Object L$0;

    public RemoveKeyWriter(PendingOpsStore pendingOpsStore, String str, P9.c continuation) {
        super(2, continuation);
        this.this$0 = pendingOpsStore;
        this.$scopeKey = str;
    }

    @Override
    public final P9.c create(Object obj, P9.c continuation) {
        RemoveKeyWriter removeKeyWriter = new RemoveKeyWriter(this.this$0, this.$scopeKey, continuation);
        removeKeyWriter.L$0 = obj;
        return removeKeyWriter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RemoveKeyWriter) create((MutablePreferences) obj, (P9.c) obj2)).invokeSuspend(L9.r_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        S7.a_2.a0(obj);
        ((MutablePreferences) this.L$0).remove(PendingOpsStore.videoDeleteKey(this.this$0, this.$scopeKey));
        return L9.r_2.a;
    }
}
