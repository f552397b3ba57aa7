/*
 * Holds the suspended state of the owner's collect call and re-enters collect with itself when
 * resumed.
 */
package flow.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LoginChecker owner;

    public CollectContinuation(LoginChecker loginChecker, Continuation continuation) {
        super(continuation);
        this.owner = loginChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORs in Integer.MIN_VALUE, setting label's top bit to mark a resumed call while keeping
        // the lower bits.
        this.label |= -2147483648;
        return this.owner.collect(this);
    }
}
