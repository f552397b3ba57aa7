/*
 * Keeps the resume state for AuthRepository.resetPassword. Each resume records the result in
 * value, ORs Integer.MIN_VALUE into label and calls resetPassword again with four nulls and
 * itself. When the call reports suspension, the marker is returned as is; otherwise the value goes
 * through ResultBoxing.box.
 */
package app.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FollowUpdatesRefreshContinuation extends ContinuationImpl {
    public AuthRepository savedRepository;
    public Object value;
    public int label;
    public final AuthRepository repository;

    public FollowUpdatesRefreshContinuation(AuthRepository authRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = authRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.label = Integer.MIN_VALUE | this.label;
        Object resetPassword = this.repository.resetPassword(null, null, null, null, this);
        if (resetPassword == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return resetPassword;
        }
        return ResultBoxing.box(resetPassword);
    }
}
