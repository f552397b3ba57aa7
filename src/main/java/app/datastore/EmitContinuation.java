/*
 * Keeps the paused state of ConsentAcceptedFlowMapper.emit so it can continue after its awaited
 * downstream step finishes.
 */
package app.datastore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object value;
    public int label;
    public final ConsentAcceptedFlowMapper owner;

    public EmitContinuation(ConsentAcceptedFlowMapper consentAcceptedFlowMapper, Continuation continuation) {
        super(continuation);
        this.owner = consentAcceptedFlowMapper;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Flags a resume in the sign bit, then re-enters emit with a null value and this object,
        // whose value field holds what the call resumed with.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
