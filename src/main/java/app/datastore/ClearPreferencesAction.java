/*
 * Suspend block that empties the MutablePreferences it is given, removing every entry; unlike the
 * key-removal actions it holds no store reference.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearPreferencesAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;

    /**
     * The arity is passed straight to SuspendLambda; create always uses 2, matching the two
     * arguments invoke takes.
     */
    public ClearPreferencesAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ClearPreferencesAction clearPreferencesAction = (ClearPreferencesAction) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        clearPreferencesAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume is rethrown here before clear runs, so nothing is removed in that case.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).clear();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The preferences object is set on the new copy only, which is the one invoke then runs.
        ClearPreferencesAction clearPreferencesAction = new ClearPreferencesAction(2, continuation);
        clearPreferencesAction.preferences = obj;
        return clearPreferencesAction;
    }
}
