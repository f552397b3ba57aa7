/*
 * Stores a boolean in a MutablePreferences under the app icon promo key of AppearancePreferences,
 * packaged as a suspendable two-argument lambda. invoke creates a copy around the preferences and
 * runs its body once with Unit, and no suspension happens.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetFlagLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final /* synthetic */ AppearancePreferences owner;
    /**
     * The flag captured at construction, passed on to each copy.
     */
    public final /* synthetic */ boolean $enabled;

    public SetFlagLambda(AppearancePreferences appearancePreferences, boolean z, Continuation continuation) {
        super(2, continuation);
        this.owner = appearancePreferences;
        this.$enabled = z;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy gets the same store and flag, so every run writes the same value.
        SetFlagLambda setFlagLambda = new SetFlagLambda(this.owner, this.$enabled, continuation);
        setFlagLambda.preferences = obj;
        return setFlagLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object mutablePreferences, Object continuation) {
        return ((SetFlagLambda) create((MutablePreferences) mutablePreferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed start value, then writes $enabled under getAppIconPromoKey,
        // overwriting any value already stored there.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).set(this.owner.getAppIconPromoKey(), this.$enabled);
        return Unit.INSTANCE;
    }
}
