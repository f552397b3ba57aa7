/*
 * Adds video ids to the string set stored under the scope's video-delete key in preferences. The
 * store, scope key and ids are captured at construction. create copies them into a fresh instance
 * that keeps the MutablePreferences argument in L$0, and invoke runs that copy's invokeSuspend at
 * once, which reads, merges and writes back in one pass.
 */
package app.history.sync;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.jvm.functions.Function2;

public final class AddIdsWriter extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Collection $ids;
    public final String $scopeKey;
    public final PendingOpsStore this$0;
    public Object L$0;

    public AddIdsWriter(PendingOpsStore pendingOpsStore, String str, Collection collection, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = pendingOpsStore;
        this.$scopeKey = str;
        this.$ids = collection;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        AddIdsWriter addIdsWriter = new AddIdsWriter(this.this$0, this.$scopeKey, this.$ids, continuation);
        addIdsWriter.L$0 = obj;
        return addIdsWriter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AddIdsWriter) create((MutablePreferences) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value rethrows here, before the preferences are read or changed.
        kotlin.ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        PendingOpsStore pendingOpsStore = this.this$0;
        String scopeKey = this.$scopeKey;
        // An absent key yields null, which becomes an empty set, so the first add for a scope
        // starts from nothing.
        Set set = (Set) mutablePreferences.get(pendingOpsStore.videoDeleteKey(scopeKey));
        if (set == null) {
            set = kotlin.collections.SetsKt.emptySet();
        }
        Set set2 = set;
        Preferences.Key videoDeleteKey = pendingOpsStore.videoDeleteKey(scopeKey);
        Iterable iterable = this.$ids;
        Iterator it = iterable.iterator();
        Collection arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        while (it.hasNext()) {
            // Each id must be a Number and is stored as the decimal text of its long value, so 7.9
            // becomes "7"; any other type throws ClassCastException.
            arrayList.add(String.valueOf(((Number) it.next()).longValue()));
        }
        // The union drops duplicates and keeps existing entries first: stored {"5"} plus ids 5 and
        // 7 gives {"5", "7"}.
        mutablePreferences.set(videoDeleteKey, kotlin.collections.SetsKt.plus(set2, (Iterable) arrayList));
        return kotlin.Unit.INSTANCE;
    }
}
