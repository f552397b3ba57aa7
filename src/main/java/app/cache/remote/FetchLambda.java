package app.cache.remote;

import kotlin.jvm.functions.Function2;

import app.network.client.VideoUtilsKt;
import qb.r_2;

public final class FetchLambda extends R9.i implements Function2 {
    public final String key;
    public final RuleScriptEngine owner;
    public final r_2 request;

    public FetchLambda(RuleScriptEngine owner, r_2 request, String key, P9.c continuation) {
        super(2, continuation);
        this.owner = owner;
        this.request = request;
        this.key = key;
    }

    @Override
    public final P9.c create(Object value, P9.c completion) {
        return new FetchLambda(this.owner, this.request, this.key, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        FetchLambda lambda = (FetchLambda) create(p1, (P9.c) p2);
        L9.r_2 unit = L9.r_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        Q9.a_2 coroutineSuspended = Q9.a_2.COROUTINE_SUSPENDED;
        VideoUtilsKt.throwIfError(result);
        if (this.owner.closed || Thread.currentThread() != this.owner.scriptThread) {
            this.request.O(new LoadResult(false, "\u0000not-loaded"));
            return L9.r_2.a;
        }
        try {
            // Lets the catch below compile, since the callee declares no checked exceptions.
            if (false) {
                throw (DanmakuLevels) null;
            }
            this.owner.evaluateHost(this.key);
        } catch (DanmakuLevels exception) {
            r_2 stringGate = this.request;
            String message = exception.getMessage();
            if (message == null) {
                message = "";
            }
            stringGate.O(new LoadResult(false, message));
        }
        return L9.r_2.a;
    }
}
