/*
 * Removes the config entry of a CalteLixStore from a MutablePreferences, in the form of a
 * suspendable two-argument lambda. invoke copies the lambda around the given preferences and runs
 * the body once with Unit, and the body completes without suspending.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RemovePreferenceLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final /* synthetic */ CalteLixStore owner;

    public RemovePreferenceLambda(CalteLixStore calteLixStore, Continuation continuation) {
        super(2, continuation);
        this.owner = calteLixStore;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy receives the preferences, not this instance, so separate edits never share
        // state.
        RemovePreferenceLambda removePreferenceLambda = new RemovePreferenceLambda(this.owner, continuation);
        removePreferenceLambda.preferences = obj;
        return removePreferenceLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object mutablePreferences, Object continuation) {
        return ((RemovePreferenceLambda) create((MutablePreferences) mutablePreferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed start value. Then the entry under getConfigKey is removed, which
        // changes nothing when the key is already absent.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).remove(this.owner.getConfigKey());
        return Unit.INSTANCE;
    }
}
