/*
 * Continuation for AuthRepository.refreshUserInfo. Every resume stores the incoming value in
 * result and sets the top bit of label. It then calls refreshUserInfo with itself and returns the
 * outcome unchanged.
 */
package app.repository;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshUserInfoContinuation extends ContinuationImpl {
    /**
     * Two AuthRepository slots reserved for refreshUserInfo; invokeSuspend neither fills nor reads
     * them.
     */
    public AuthRepository L$0;
    public AuthRepository L$1;
    public int label;
    public Object result;
    public final AuthRepository this$0;

    public RefreshUserInfoContinuation(AuthRepository authRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.refreshUserInfo(this);
        // The suspension marker goes back as is; a finished value is returned as the callee gave it.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return obj;
    }
}
