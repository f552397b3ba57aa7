/*
 * Replaces the scope's video-delete id set with the given ids minus those to remove, without
 * reading what was stored before. create copies the captured sets, store and scope key into a new
 * instance holding the MutablePreferences argument in L$0; invoke runs it at once.
 */
package app.history.sync;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.jvm.functions.Function2;

public final class SetIdsWriter extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Set $ids;
    public final String $scopeKey;
    public final Set $toRemove;
    public final PendingOpsStore this$0;
    public Object L$0;

    public SetIdsWriter(Set set, Set set2, PendingOpsStore pendingOpsStore, String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$ids = set;
        this.$toRemove = set2;
        this.this$0 = pendingOpsStore;
        this.$scopeKey = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SetIdsWriter setIdsWriter = new SetIdsWriter(this.$ids, this.$toRemove, this.this$0, this.$scopeKey, continuation);
        setIdsWriter.L$0 = obj;
        return setIdsWriter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetIdsWriter) create((MutablePreferences) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        Iterable toRemove = this.$toRemove;
        // Removal uses element equals, so a Long 8 and an Integer 8 do not match and the Long
        // stays.
        Iterable remaining = (Iterable) kotlin.collections.SetsKt.minus((Set) this.$ids, toRemove);
        Collection collection = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(remaining, 10));
        for (Number number : (Iterable<Number>) remaining) {
            // Each remaining id is written as the decimal text of its long value; an element that
            // is not a Number throws ClassCastException.
            collection.add(String.valueOf(number.longValue()));
        }
        // Converting to a set merges ids with the same long value, such as 4.2 and 4.7, which both
        // become "4".
        Set set = kotlin.collections.CollectionsKt.toSet(collection);
        boolean empty = set.isEmpty();
        String scopeKey = this.$scopeKey;
        PendingOpsStore pendingOpsStore = this.this$0;
        // an empty set removes the key instead of storing it
        if (empty) {
            // For example, ids {8} with toRemove {8} leave nothing, so the key goes away, while
            // ids {3, 8, 9} minus {8} store {"3", "9"}.
            mutablePreferences.remove(pendingOpsStore.videoDeleteKey(scopeKey));
        } else {
            mutablePreferences.set(pendingOpsStore.videoDeleteKey(scopeKey), set);
        }
        return kotlin.Unit.INSTANCE;
    }
}
