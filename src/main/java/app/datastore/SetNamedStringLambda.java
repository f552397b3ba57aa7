/*
 * Puts a String into a MutablePreferences under the config key of a CalteLixStore, using a
 * suspendable two-argument lambda. invoke makes a copy around the preferences it is given and runs
 * the body once. The body returns Unit without suspending.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetNamedStringLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final /* synthetic */ CalteLixStore owner;
    /**
     * The text captured at construction and passed to each copy.
     */
    public final /* synthetic */ String value;

    public SetNamedStringLambda(CalteLixStore calteLixStore, String str, Continuation continuation) {
        super(2, continuation);
        this.owner = calteLixStore;
        this.value = str;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy gets the same store and text, so only the preferences differ between runs.
        SetNamedStringLambda setNamedStringLambda = new SetNamedStringLambda(this.owner, this.value, continuation);
        setNamedStringLambda.preferences = obj;
        return setNamedStringLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object mutablePreferences, Object continuation) {
        return ((SetNamedStringLambda) create((MutablePreferences) mutablePreferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // After a failed start value is rethrown, value is set under getConfigKey, replacing the
        // previous entry.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).set(this.owner.getConfigKey(), this.value);
        return Unit.INSTANCE;
    }
}
