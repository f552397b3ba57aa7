/*
 * Writes a String into a MutablePreferences under the snapshotKey of a JalriZaHomeSnapshotStore,
 * through a suspendable two-argument lambda. The text is fixed at construction. invoke binds a
 * fresh copy to the preferences and runs the body once without suspending.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetStringPreferenceAltLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final /* synthetic */ JalriZaHomeSnapshotStore owner;
    /**
     * The string to save, carried into each copy.
     */
    public final /* synthetic */ String value;

    public SetStringPreferenceAltLambda(JalriZaHomeSnapshotStore jalriZaHomeSnapshotStore, String str, Continuation continuation) {
        super(2, continuation);
        this.owner = jalriZaHomeSnapshotStore;
        this.value = str;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy gets the preferences, not this instance, so repeated invocations do not share
        // state.
        SetStringPreferenceAltLambda setStringPreferenceAltLambda = new SetStringPreferenceAltLambda(this.owner, this.value, continuation);
        setStringPreferenceAltLambda.preferences = obj;
        return setStringPreferenceAltLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object mutablePreferences, Object continuation) {
        return ((SetStringPreferenceAltLambda) create((MutablePreferences) mutablePreferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // After a failed start value is rethrown, value is set under snapshotKey, overwriting the
        // earlier snapshot.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).set(this.owner.snapshotKey, this.value);
        return Unit.INSTANCE;
    }
}
