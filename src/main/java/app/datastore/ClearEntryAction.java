/*
 * Suspend block that receives MutablePreferences and removes the owning store's snapshotKey entry;
 * create binds the preferences to a fresh copy and invoke runs that copy at once.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearEntryAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final JalriZaHomeSnapshotStore this$0;

    public ClearEntryAction(JalriZaHomeSnapshotStore jalriZaHomeSnapshotStore, Continuation continuation) {
        super(2, continuation);
        this.this$0 = jalriZaHomeSnapshotStore;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // invoke ignores what invokeSuspend gives back and always returns Unit to its caller.
        ClearEntryAction clearEntryAction = (ClearEntryAction) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        clearEntryAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the block is resumed with a failure result, this rethrows it and the entry is left in
        // place.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).remove(this.this$0.snapshotKey);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per call gives each run its own preferences field, leaving this one
        // untouched.
        ClearEntryAction jalriZaHomeSnapshotStore = new ClearEntryAction(this.this$0, continuation);
        jalriZaHomeSnapshotStore.preferences = obj;
        return jalriZaHomeSnapshotStore;
    }
}
