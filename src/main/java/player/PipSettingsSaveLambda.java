/*
 * Writes all three PipSettings flags into a MutablePreferences, under the preference keys held by
 * an AudioController. create makes a new instance for each run and stores its first argument in
 * preferences. invoke then runs the body once and returns Unit.
 */
package player;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.jvm.functions.Function2;

import app.network.client.VideoUtilsKt;

public final class PipSettingsSaveLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final PipSettings settings;
    public final AudioController keys;

    public PipSettingsSaveLambda(AudioController keyHolder, PipSettings pipSettings, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.keys = keyHolder;
        this.settings = pipSettings;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object preferences, kotlin.coroutines.Continuation completion) {
        PipSettingsSaveLambda lambda = new PipSettingsSaveLambda(keys, settings, completion);
        // invokeSuspend reads the preferences from this field, so it must be set before the body
        // runs. A value that is not a MutablePreferences fails the cast there.
        lambda.preferences = preferences;
        return lambda;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        PipSettingsSaveLambda lambda = (PipSettingsSaveLambda) create(preferences, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        VideoUtilsKt.throwIfError(result);
        final MutablePreferences mPreferences = (MutablePreferences) this.preferences;
        AudioController keys = this.keys;
        // Each call writes all three flags, not just the changed ones, so every stored value is
        // replaced by the value in the settings object.
        mPreferences.set(keys.autoPipOnAppLeaveKey, this.settings.autoPipOnAppLeave);
        mPreferences.set(keys.autoPipOnPortraitAppLeaveKey, this.settings.autoPipOnPortraitAppLeave);
        mPreferences.set(keys.autoPipOnPageLeaveKey, this.settings.autoPipOnPageLeave);
        return kotlin.Unit.INSTANCE;
    }
}
