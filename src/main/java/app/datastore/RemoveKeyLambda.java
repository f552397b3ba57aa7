/*
 * Removes the config entry of a PlayerConfigStore from a MutablePreferences, as a suspendable
 * two-argument lambda. invoke creates a fresh instance holding the preferences and runs its body
 * once with Unit. The body never suspends and returns Unit.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RemoveKeyLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final /* synthetic */ PlayerConfigStore owner;

    public RemoveKeyLambda(PlayerConfigStore playerConfigStore, Continuation continuation) {
        super(2, continuation);
        this.owner = playerConfigStore;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per call keeps the preferences of one run apart from those of another.
        RemoveKeyLambda removeKeyLambda = new RemoveKeyLambda(this.owner, continuation);
        removeKeyLambda.preferences = obj;
        return removeKeyLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object mutablePreferences, Object continuation) {
        return ((RemoveKeyLambda) create((MutablePreferences) mutablePreferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed start value is rethrown. Otherwise the key from getConfigKey is removed, and
        // removing a key that is absent leaves the preferences as they were.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).remove(this.owner.getConfigKey());
        return Unit.INSTANCE;
    }
}
