package app.cache.remote;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlinx.coroutines.CompletableDeferred;

public final class FetchLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final String key;
    public final RuleScriptEngine owner;
    public final CompletableDeferred request;

    public FetchLambda(RuleScriptEngine owner, CompletableDeferred request, String key, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.request = request;
        this.key = key;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new FetchLambda(this.owner, this.request, this.key, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        FetchLambda lambda = (FetchLambda) create(p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        Object coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        if (this.owner.getClosed() || Thread.currentThread() != this.owner.getScriptThread()) {
            this.request.complete(new LoadResult(false, "\u0000not-loaded"));
            return kotlin.Unit.INSTANCE;
        }
        try {
            // Lets the catch below compile, since the callee declares no checked exceptions.
            if (false) {
                throw (JsError) null;
            }
            this.owner.evaluateHost(this.key);
        } catch (JsError exception) {
            CompletableDeferred stringGate = this.request;
            String message = exception.getMessage();
            if (message == null) {
                message = "";
            }
            stringGate.complete(new LoadResult(false, message));
        }
        return kotlin.Unit.INSTANCE;
    }
}
