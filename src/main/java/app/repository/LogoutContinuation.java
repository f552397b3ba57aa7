/*
 * Continuation for AuthRepository.logout. invokeSuspend records the resume value in result and
 * sets the top bit of label. It then returns logout(this) directly.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LogoutContinuation extends ContinuationImpl {
    public AuthRepository L$0;
    public int label;
    public Object result;
    public final AuthRepository this$0;

    public LogoutContinuation(AuthRepository authRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.logout(this);
    }
}
