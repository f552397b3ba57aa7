package app.tellato.detail;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import app.network.client.VideoUtilsKt;

import L9.r_2;

import kotlin.jvm.functions.Function2;

public final class SavePreferenceAction extends R9.i implements Function2 {
    public final String value;

    public Object preferences;

    /**
     * The argument is the value that gets stored, not a key; the key is always
     * WatchEventRepository.QUEUE_KEY.
     */
    public SavePreferenceAction(String key, P9.c completion) {
        super(2, completion);
        this.value = key;
    }

    @Override
    public final P9.c create(Object value, P9.c continuation) {
        SavePreferenceAction action = new SavePreferenceAction(this.value, continuation);
        // The MutablePreferences receiver is bound here; invokeSuspend casts it back, so any other
        // type fails there.
        action.preferences = value;
        return action;
    }

    @Override
    public final Object invoke(Object mutablePreferences, Object continuation) {
        return ((SavePreferenceAction) create((MutablePreferences) mutablePreferences, (P9.c) continuation)).invokeSuspend(r_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Q9.a_2 coroutineSingletons = Q9.a_2.COROUTINE_SUSPENDED;
        VideoUtilsKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) preferences;
        Preferences.Key key = WatchEventRepository.QUEUE_KEY;
        // Overwrites any earlier queue string on every run.
        mutablePreferences.set(WatchEventRepository.QUEUE_KEY, this.value);
        return r_2.a;
    }
}
