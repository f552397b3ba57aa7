/*
 * Writes one boolean into a MutablePreferences under the tab bar promo key of
 * AppearancePreferences, as a suspendable two-argument lambda. The flag is captured at
 * construction. invoke makes a copy bound to the preferences passed in and runs the body once, and
 * the body never suspends.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetEnabledLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final /* synthetic */ AppearancePreferences owner;
    /**
     * The value to store, carried unchanged into every copy that create makes.
     */
    public final /* synthetic */ boolean $enabled;

    public SetEnabledLambda(AppearancePreferences appearancePreferences, boolean z, Continuation continuation) {
        super(2, continuation);
        this.owner = appearancePreferences;
        this.$enabled = z;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies both the store and the flag, so the new instance writes the same value.
        SetEnabledLambda setEnabledLambda = new SetEnabledLambda(this.owner, this.$enabled, continuation);
        setEnabledLambda.preferences = obj;
        return setEnabledLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object mutablePreferences, Object continuation) {
        return ((SetEnabledLambda) create((MutablePreferences) mutablePreferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // After a failed start value is rethrown, the flag is set under getTabBarPromoKey,
        // replacing any earlier value for that key.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).set(this.owner.getTabBarPromoKey(), this.$enabled);
        return Unit.INSTANCE;
    }
}
