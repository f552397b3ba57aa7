/*
 * A one-shot DataStore preferences edit that stores token under lastGoodOriginKey. create binds a
 * fresh copy to the MutablePreferences being edited, and invoke runs it straight through because
 * the body never suspends.
 */
package app.session2;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveTokenEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;
    public final OriginStore keys;
    public final String token;

    public SaveTokenEdit(OriginStore originStore, String str, Continuation continuation) {
        super(2, continuation);
        this.keys = originStore;
        this.token = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveTokenEdit saveTokenEdit = new SaveTokenEdit(this.keys, this.token, continuation);
        // prefs must be bound before invokeSuspend, which casts it to MutablePreferences.
        saveTokenEdit.prefs = obj;
        return saveTokenEdit;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SaveTokenEdit saveTokenEdit = (SaveTokenEdit) create((MutablePreferences) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        saveTokenEdit.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // A failed resume value is rethrown before the key is written, so the stored token stays
        // unchanged.
        ResultKt.throwOnFailure(obj);

        ((MutablePreferences) this.prefs).set(this.keys.lastGoodOriginKey, this.token);
        return Unit.INSTANCE;
    }
}
