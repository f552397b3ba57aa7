/*
 * Saves a ColorMode choice in a MutablePreferences under the color mode key of
 * AppearancePreferences, as a suspendable two-argument lambda. Only the getKey result of the mode
 * is stored, not the ColorMode itself. invoke runs the body once on a copy bound to the given
 * preferences.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetSourceLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final /* synthetic */ AppearancePreferences owner;
    /**
     * The mode captured at construction and passed on to every copy.
     */
    public final /* synthetic */ ColorMode $mode;

    public SetSourceLambda(AppearancePreferences appearancePreferences, ColorMode colorMode, Continuation continuation) {
        super(2, continuation);
        this.owner = appearancePreferences;
        this.$mode = colorMode;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        SetSourceLambda setSourceLambda = new SetSourceLambda(this.owner, this.$mode, continuation);
        setSourceLambda.preferences = obj;
        return setSourceLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object mutablePreferences, Object continuation) {
        return ((SetSourceLambda) create((MutablePreferences) mutablePreferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed start value, then writes the getKey result of $mode under
        // getColorModeKey, replacing the previous mode.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).set(this.owner.getColorModeKey(), this.$mode.getKey());
        return Unit.INSTANCE;
    }
}
