/*
 * Suspend lambda that writes a fixed rate into MutablePreferences under the speed key of the given
 * PlaybackSpeedStore. create builds a fresh copy bound to the preferences object it receives.
 * invoke builds such a copy and runs it at once, finishing without suspending.
 */
package app.playback4;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import app.network.client.VideoUtilsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

public final class SaveSpeedAction
extends SuspendLambda
implements Function2<Object, Object, Object> {
    /**
     * Set only by create, so only copies made there can run invokeSuspend.
     */
    public Object preferences;
    public final PlaybackSpeedStore keyHolder;
    public final float rate;

    public SaveSpeedAction(PlaybackSpeedStore playbackSpeedStore, float f, Continuation continuation) {
        super(2, continuation);
        this.keyHolder = playbackSpeedStore;
        this.rate = f;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        VideoUtilsKt.throwIfError(object);
        ((MutablePreferences)this.preferences).set(this.keyHolder.speedKey, new Float(this.rate));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        SaveSpeedAction saveSpeedAction = new SaveSpeedAction(this.keyHolder, this.rate, continuation);
        saveSpeedAction.preferences = object;
        return saveSpeedAction;
    }

    @Override
    public final Object invoke(Object object, Object continuation) {
        // A first argument that is not MutablePreferences throws ClassCastException here.
        SaveSpeedAction saveSpeedAction = (SaveSpeedAction)this.create((MutablePreferences)object, (Continuation)continuation);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so its result is dropped and Unit is returned directly.
        saveSpeedAction.invokeSuspend(unit);
        return unit;
    }
}
