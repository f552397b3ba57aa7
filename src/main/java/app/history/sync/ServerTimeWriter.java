/*
 * Stores a double under a preferences key built from the scope, replacing any earlier value there.
 * create copies the captured store, scope and number into a new instance holding the
 * MutablePreferences argument in L$0, and invoke runs its invokeSuspend at once.
 */
package app.history.sync;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import kotlin.jvm.functions.Function2;

public final class ServerTimeWriter extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final SyncStateStore clock;
    public final String scope;
    public Object L$0;
    public final double serverTimeMs;

    public ServerTimeWriter(SyncStateStore clock, String str, double d, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.clock = clock;
        this.scope = str;
        this.serverTimeMs = d;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ServerTimeWriter serverTimeWriter = new ServerTimeWriter(this.clock, this.scope, this.serverTimeMs, continuation);
        serverTimeWriter.L$0 = obj;
        return serverTimeWriter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ServerTimeWriter) create((MutablePreferences) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The key name is "server_time_" followed by the scope, so scope "a1" writes to
        // "server_time_a1", and a null scope is concatenated as "null". A failed resume value
        // rethrows before the write.
        kotlin.ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.L$0).set(PreferencesKeys.doubleKey("server_time_" + this.scope), Double.valueOf(this.serverTimeMs));
        return kotlin.Unit.INSTANCE;
    }
}
