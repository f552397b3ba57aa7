package flow.continuation;

import app.coroutine.Continuation;
import app.coroutine.api.ContinuationCallback;

public final class CollectContinuation extends Continuation {
    public Object result;
    public int label;
    public final LoginChecker owner;

    public CollectContinuation(LoginChecker loginChecker, ContinuationCallback continuation) {
        super(continuation);
        this.owner = loginChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit marks a resumption, so collect reuses this continuation instead of creating
        // one.
        this.label |= -2147483648;
        return this.owner.collect(this);
    }
}
