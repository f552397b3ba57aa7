/*
 * Continuation for TellaToRepository.hasSession. On resume, invokeSuspend saves the value in
 * result and ORs Integer.MIN_VALUE into label. It then returns hasSession(this), passing itself
 * back.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HasSessionContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final TellaToRepository this$0;

    public HasSessionContinuation(TellaToRepository tellaToRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = tellaToRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.hasSession(this);
    }
}
