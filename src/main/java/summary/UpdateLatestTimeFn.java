/*
 * Raises the stored latest time in a preferences edit to the given timestamp and never lowers it.
 * create binds the edit object to a fresh instance. invoke builds one and runs its body once
 * without suspending. invokeSuspend reads LATEST_TIME_KEY, treating a missing value as 0, and
 * writes the timestamp only if it is larger.
 */
package summary;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.network.client.VideoUtilsKt;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.jvm.functions.Function2;

public final class UpdateLatestTimeFn extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set only by create; invokeSuspend casts it to MutablePreferences.
     */
    public Object preferences;
    public final long timestamp;

    public UpdateLatestTimeFn(long timestamp, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.timestamp = timestamp;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        UpdateLatestTimeFn lambda = new UpdateLatestTimeFn(this.timestamp, continuation);
        lambda.preferences = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The body runs straight through on a fresh instance, and the result is always Unit.INSTANCE
        // whatever invokeSuspend returns.
        UpdateLatestTimeFn lambda = (UpdateLatestTimeFn) create((MutablePreferences) obj, (kotlin.coroutines.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        VideoUtilsKt.throwIfError(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        Preferences.Key key = MessageSyncer.LATEST_TIME_KEY;
        Long l = (Long) mutablePreferences.get(MessageSyncer.LATEST_TIME_KEY);
        // Example: with no stored value the read gives 0, so timestamp 500 is written; with 800
        // stored, timestamp 500 leaves it unchanged.
        long stored = l != null ? l.longValue() : 0L;
        long latest = this.timestamp;
        // Only move the stored time forward.
        if (latest > stored) {
            mutablePreferences.set(MessageSyncer.LATEST_TIME_KEY, new Long(latest));
        }
        return Unit.INSTANCE;
    }
}
