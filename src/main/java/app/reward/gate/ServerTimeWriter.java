/*
 * Writes the captured number as a Long under KernelToggleAction.KEY, replacing any earlier value.
 * create copies that number into a new instance holding the MutablePreferences argument in L$0,
 * and invoke runs it at once.
 */
package app.reward.gate;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.jvm.functions.Function2;

public final class ServerTimeWriter extends R9.i implements Function2 {
    public final long $serverTimeMillis;
    public Object L$0;

    public ServerTimeWriter(long j, P9.c continuation) {
        super(2, continuation);
        this.$serverTimeMillis = j;
    }

    @Override
    public final P9.c create(Object obj, P9.c continuation) {
        ServerTimeWriter serverTimeWriter = new ServerTimeWriter(this.$serverTimeMillis, continuation);
        serverTimeWriter.L$0 = obj;
        return serverTimeWriter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ServerTimeWriter) create((MutablePreferences) obj, (P9.c) obj2)).invokeSuspend(L9.r_2.a);
    }

    /**
     * The number is fixed at construction, so every run of this instance writes the same value.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        S7.a_2.a0(obj);
        ((MutablePreferences) this.L$0).set(KernelToggleAction.KEY, Long.valueOf(this.$serverTimeMillis));
        return L9.r_2.a;
    }
}
