/*
 * A second holder of paused state for ConsentAcceptedFlowMapper.emit, used to continue that call
 * after the step it awaited completes.
 */
package app.datastore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationB extends ContinuationImpl {
    public Object value;
    public int label;
    public final ConsentAcceptedFlowMapper owner;

    public EmitContinuationB(ConsentAcceptedFlowMapper consentAcceptedFlowMapper, Continuation continuation) {
        super(continuation);
        this.owner = consentAcceptedFlowMapper;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // With the sign bit set to mark a resume, emit is called again with null and this object,
        // and value carries the resumed result.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
