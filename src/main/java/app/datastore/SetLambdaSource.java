/*
 * Records a ThemeAccent choice in a MutablePreferences under the theme accent key of
 * AppearancePreferences, as a suspendable two-argument lambda. Only the getKey result of the
 * accent is stored, not the ThemeAccent itself. invoke runs the body once on a copy bound to the
 * given preferences.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import app.ui.theme.ThemeAccent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetLambdaSource extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final /* synthetic */ AppearancePreferences owner;
    public final /* synthetic */ ThemeAccent $source;

    public SetLambdaSource(AppearancePreferences appearancePreferences, ThemeAccent themeAccent, Continuation continuation) {
        super(2, continuation);
        this.owner = appearancePreferences;
        this.$source = themeAccent;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy keeps the same store and accent, so every run writes the same choice.
        SetLambdaSource setLambdaSource = new SetLambdaSource(this.owner, this.$source, continuation);
        setLambdaSource.preferences = obj;
        return setLambdaSource;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object mutablePreferences, Object continuation) {
        return ((SetLambdaSource) create((MutablePreferences) mutablePreferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed start value. Then the getKey result of $source is written under
        // getThemeAccentKey, replacing the earlier choice.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).set(this.owner.getThemeAccentKey(), this.$source.getKey());
        return Unit.INSTANCE;
    }
}
