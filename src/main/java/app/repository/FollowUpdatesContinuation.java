/*
 * Holds the resume state for AuthRepository.register. invokeSuspend stores the incoming result in
 * value, sets the top bit of label and calls register again with six nulls and itself. A
 * suspension marker is returned unchanged; any other value goes through ResultBoxing.box.
 */
package app.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FollowUpdatesContinuation extends ContinuationImpl {
    public Object savedValue;
    public String key;
    public AuthRepository savedRepository;
    public Object value;
    public int label;
    public final AuthRepository repository;

    public FollowUpdatesContinuation(AuthRepository authRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = authRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // Only the top bit changes: label 1 becomes 0x80000001 and its low bits are kept.
        this.label = Integer.MIN_VALUE | this.label;
        Object register = this.repository.register(null, null, null, null, null, null, this);
        if (register == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return register;
        }
        return ResultBoxing.box(register);
    }
}
