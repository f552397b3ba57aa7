/*
 * Continuation for AuthRepository.login. On resume it saves the incoming value in result and sets
 * the top bit of label. It then calls login with null arguments and itself, and returns that
 * value.
 */
package app.repository;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginContinuation extends ContinuationImpl {
    /**
     * Three slots of Object, String and AuthRepository type exist for login's use; invokeSuspend
     * touches none.
     */
    public Object L$0;
    public String L$1;
    public AuthRepository L$2;
    public int label;
    public Object result;
    public final AuthRepository this$0;

    public LoginContinuation(AuthRepository authRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.login(null, null, this);
        // The suspension marker goes back as is; a finished value is returned as the callee gave it.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return obj;
    }
}
