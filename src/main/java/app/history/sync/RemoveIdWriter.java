package app.history.sync;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.jvm.functions.Function2;

/**
 * Preference edit that removes the scope's delete-all key. The video delete key for the same scope
 * is left untouched.
 */
public final class RemoveIdWriter extends R9.i implements Function2 {
    public final String $scopeKey;
    public final PendingOpsStore this$0;
    public Object L$0;

    public RemoveIdWriter(PendingOpsStore pendingOpsStore, String str, P9.c continuation) {
        super(2, continuation);
        this.this$0 = pendingOpsStore;
        this.$scopeKey = str;
    }

    @Override
    public final P9.c create(Object obj, P9.c continuation) {
        RemoveIdWriter removeIdWriter = new RemoveIdWriter(this.this$0, this.$scopeKey, continuation);
        removeIdWriter.L$0 = obj;
        return removeIdWriter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RemoveIdWriter) create((MutablePreferences) obj, (P9.c) obj2)).invokeSuspend(L9.r_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        S7.a_2.a0(obj);
        ((MutablePreferences) this.L$0).remove(PendingOpsStore.deleteAllKey(this.this$0, this.$scopeKey));
        return L9.r_2.a;
    }
}
