/*
 * Puts a String into a MutablePreferences under the config key of a PlayerConfigStore, in the form
 * of a suspendable two-argument lambda. The string is fixed at construction. invoke runs the body
 * once on a fresh copy that holds the preferences.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetKeyStringLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final /* synthetic */ PlayerConfigStore owner;
    /**
     * The text to store, handed unchanged to each copy.
     */
    public final /* synthetic */ String value;

    public SetKeyStringLambda(PlayerConfigStore playerConfigStore, String str, Continuation continuation) {
        super(2, continuation);
        this.owner = playerConfigStore;
        this.value = str;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy receives the preferences, not this instance, so one run never sees another's
        // preferences.
        SetKeyStringLambda setKeyStringLambda = new SetKeyStringLambda(this.owner, this.value, continuation);
        setKeyStringLambda.preferences = obj;
        return setKeyStringLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object mutablePreferences, Object continuation) {
        return ((SetKeyStringLambda) create((MutablePreferences) mutablePreferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed start value, then sets value under getConfigKey, overwriting what that
        // key held.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).set(this.owner.getConfigKey(), this.value);
        return Unit.INSTANCE;
    }
}
