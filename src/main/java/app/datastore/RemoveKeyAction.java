/*
 * Suspend block that deletes SearchHistoryStore's history key from the MutablePreferences it
 * receives, doing nothing else to the other entries.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RemoveKeyAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final SearchHistoryStore this$0;

    public RemoveKeyAction(SearchHistoryStore preferenceDataStore, Continuation continuation) {
        super(2, continuation);
        this.this$0 = preferenceDataStore;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // invoke runs a fresh copy made by create and always hands back Unit.
        RemoveKeyAction removeKeyAction = (RemoveKeyAction) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        removeKeyAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure, so the key is only removed on a normal start.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).remove(this.this$0.getHistoryKey());
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The preferences go onto the new copy, keeping this instance free of per-call data.
        RemoveKeyAction preferenceDataStore = new RemoveKeyAction(this.this$0, continuation);
        preferenceDataStore.preferences = obj;
        return preferenceDataStore;
    }
}
