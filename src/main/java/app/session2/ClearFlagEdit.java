/*
 * A one-shot DataStore preferences edit that sets the force-first-next-cold-start flag to false.
 * create binds a fresh copy to the MutablePreferences being edited, and invoke runs that copy
 * straight through, because the body never suspends.
 */
package app.session2;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearFlagEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;
    public final OriginStore keys;

    public ClearFlagEdit(OriginStore originStore, Continuation continuation) {
        super(2, continuation);
        this.keys = originStore;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ClearFlagEdit clearFlagEdit = new ClearFlagEdit(this.keys, continuation);
        // prefs must be bound here before invokeSuspend runs, which casts it to
        // MutablePreferences.
        clearFlagEdit.prefs = obj;
        return clearFlagEdit;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // A new instance is built for each edit, so the bound prefs of one edit never leak into
        // another.
        ClearFlagEdit clearFlagEdit = (ClearFlagEdit) create((MutablePreferences) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        clearFlagEdit.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // If the resume value is a failure, it is rethrown before the preferences are touched.
        ResultKt.throwOnFailure(obj);

        ((MutablePreferences) this.prefs).set(this.keys.forceFirstNextColdStartKey, Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
