package summary;

import L9.r_2;

import R9.i;

import app.network.client.VideoUtilsKt;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.jvm.functions.Function2;

public final class UpdateLatestTimeFn extends i implements Function2 {

    public Object preferences;
    public final long timestamp;

    public UpdateLatestTimeFn(long timestamp, P9.c continuation) {
        super(2, continuation);
        this.timestamp = timestamp;
    }

    @Override
    public final P9.c create(Object value, P9.c continuation) {
        // Each call gets its own instance so that captured preferences are not shared between
        // edits.
        UpdateLatestTimeFn lambda = new UpdateLatestTimeFn(this.timestamp, continuation);
        lambda.preferences = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The body runs straight through on a fresh instance, and the result is always r_2.a
        // whatever invokeSuspend returns.
        UpdateLatestTimeFn lambda = (UpdateLatestTimeFn) create((MutablePreferences) obj, (P9.c) continuation);
        r_2 unit = r_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Q9.a_2 suspended = Q9.a_2.COROUTINE_SUSPENDED;
        VideoUtilsKt.throwIfError(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        Preferences.Key key = SummarySyncer.LATEST_TIME_KEY;
        Long l = (Long) mutablePreferences.get(SummarySyncer.LATEST_TIME_KEY);
        // A missing key counts as 0, so any positive timestamp is written on the first update.
        long stored = l != null ? l.longValue() : 0L;
        long latest = this.timestamp;
        // Only move the stored time forward.
        if (latest > stored) {
            // With 100 stored, a timestamp of 90 leaves 100 in place, while 120 replaces it.
            mutablePreferences.set(SummarySyncer.LATEST_TIME_KEY, new Long(latest));
        }
        return r_2.a;
    }
}
