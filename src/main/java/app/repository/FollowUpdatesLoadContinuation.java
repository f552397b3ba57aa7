/*
 * Carries the resume state for AuthRepository.sendForgotPasswordCode. Resuming stores the result
 * in value, sets the top bit of label and calls sendForgotPasswordCode again with a null argument
 * and this continuation. The suspension marker is passed straight back, and a ready value is
 * handed to ResultBoxing.box.
 */
package app.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FollowUpdatesLoadContinuation extends ContinuationImpl {
    public AuthRepository savedRepository;
    public Object value;
    public int label;
    public final AuthRepository repository;

    public FollowUpdatesLoadContinuation(AuthRepository authRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = authRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.label = Integer.MIN_VALUE | this.label;
        Object sendForgotPasswordCode = this.repository.sendForgotPasswordCode(null, this);
        if (sendForgotPasswordCode == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return sendForgotPasswordCode;
        }
        return ResultBoxing.box(sendForgotPasswordCode);
    }
}
