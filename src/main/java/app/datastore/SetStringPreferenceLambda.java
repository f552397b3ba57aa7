/*
 * Stores a String in a MutablePreferences under the recommend key of TellaToRecommendCache, using
 * a suspendable two-argument lambda. invoke makes a copy holding the preferences and runs the body
 * once with Unit. The body returns Unit and never suspends.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetStringPreferenceLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final /* synthetic */ TellaToRecommendCache owner;
    /**
     * The text captured at construction and passed to each copy.
     */
    public final /* synthetic */ String value;

    public SetStringPreferenceLambda(TellaToRecommendCache owner, String str, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.value = str;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy keeps the same cache and text, so every run writes the same string.
        SetStringPreferenceLambda setStringPreferenceLambda = new SetStringPreferenceLambda(this.owner, this.value, continuation);
        setStringPreferenceLambda.preferences = obj;
        return setStringPreferenceLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object mutablePreferences, Object continuation) {
        return ((SetStringPreferenceLambda) create((MutablePreferences) mutablePreferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed start value, then writes value under getRecommendKey, replacing any
        // earlier value.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).set(this.owner.getRecommendKey(), this.value);
        return Unit.INSTANCE;
    }
}
