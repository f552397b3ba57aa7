/*
 * Continuation state for LayoutFlow.emit. On resume it stores the result, sets the sign bit of
 * label and calls owner.emit again with a null value and itself.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuationState extends ContinuationImpl {

    public Object result;
    public int label;

    public final LayoutFlow owner;

    public FlowContinuationState(LayoutFlow owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit( null, this);
    }
}
