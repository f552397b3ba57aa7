/*
 * Suspending edit block that writes one captured string into a preferences store under the fixed
 * key WatchEventRepository.Companion.getQUEUE_KEY(). create makes a fresh copy bound to the
 * MutablePreferences it is given, and invoke builds that copy and runs it at once, so the write
 * finishes without suspending.
 */
package app.tellato.detail;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SavePreferenceAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String value;

    public Object preferences;

    /**
     * The parameter named key is stored as the value to write, not used as a key.
     */
    public SavePreferenceAction(String key, Continuation completion) {
        super(2, completion);
        this.value = key;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SavePreferenceAction action = new SavePreferenceAction(this.value, continuation);
        // invokeSuspend casts this field, so it must be set here first.
        action.preferences = value;
        return action;
    }

    @Override
    public final Object invoke(Object mutablePreferences, Object continuation) {
        return ((SavePreferenceAction) create((MutablePreferences) mutablePreferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before anything is written.
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) preferences;
        Preferences.Key key = WatchEventRepository.Companion.getQUEUE_KEY();
        mutablePreferences.set(key, this.value);
        return Unit.INSTANCE;
    }
}
