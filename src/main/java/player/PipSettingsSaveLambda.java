package player;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.jvm.functions.Function2;

import app.network.client.VideoUtilsKt;

/**
 * Writes all three PiP flags into the mutable preferences that arrive as the first argument.
 */
public final class PipSettingsSaveLambda extends R9.i implements Function2 {
    public Object preferences;
    public final PipSettings settings;
    public final AudioController keys;

    public PipSettingsSaveLambda(AudioController keyHolder, PipSettings pipSettings, P9.c continuation) {
        super(2, continuation);
        this.keys = keyHolder;
        this.settings = pipSettings;
    }

    @Override
    public final P9.c create(Object preferences, P9.c completion) {
        PipSettingsSaveLambda lambda = new PipSettingsSaveLambda(keys, settings, completion);
        // The preferences arrive through create and are read back in invokeSuspend, so every call
        // runs on a fresh lambda.
        lambda.preferences = preferences;
        return lambda;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        // Returns unit whatever invokeSuspend yields. The edit only sets values and never
        // suspends.
        PipSettingsSaveLambda lambda = (PipSettingsSaveLambda) create(preferences, (P9.c) continuation);
        L9.r_2 unit = L9.r_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        Q9.a_2 coroutineSuspended = Q9.a_2.COROUTINE_SUSPENDED;
        VideoUtilsKt.throwIfError(result);
        final MutablePreferences mPreferences = (MutablePreferences) this.preferences;
        AudioController keys = this.keys;
        mPreferences.set(keys.autoPipOnAppLeaveKey, this.settings.autoPipOnAppLeave);
        mPreferences.set(keys.autoPipOnPortraitAppLeaveKey, this.settings.autoPipOnPortraitAppLeave);
        mPreferences.set(keys.autoPipOnPageLeaveKey, this.settings.autoPipOnPageLeave);
        return L9.r_2.a;
    }
}
