package app.history.sync;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import kotlin.jvm.functions.Function2;

/**
 * Preference edit that stores the server time as a double under a per-scope key. For example,
 * scope "42" writes key "server_time_42".
 */
public final class ServerTimeWriter extends R9.i implements Function2 {
    public final Clock clock;
    public final String scope;
    public Object L$0;
    public final double serverTimeMs;

    public ServerTimeWriter(Clock clock, String str, double d, P9.c continuation) {
        super(2, continuation);
        this.clock = clock;
        this.scope = str;
        this.serverTimeMs = d;
    }

    @Override
    public final P9.c create(Object obj, P9.c continuation) {
        ServerTimeWriter serverTimeWriter = new ServerTimeWriter(this.clock, this.scope, this.serverTimeMs, continuation);
        serverTimeWriter.L$0 = obj;
        return serverTimeWriter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ServerTimeWriter) create((MutablePreferences) obj, (P9.c) obj2)).invokeSuspend(L9.r_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        S7.a_2.a0(obj);
        ((MutablePreferences) this.L$0).set(PreferencesKeys.doubleKey("server_time_" + this.scope), Double.valueOf(this.serverTimeMs));
        return L9.r_2.a;
    }
}
