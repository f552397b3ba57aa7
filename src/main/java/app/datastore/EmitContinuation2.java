/*
 * Saves the state of a suspended LayoutFlow.emit call. Resuming stores the result and calls emit
 * again with a null value and this continuation.
 */
package app.datastore;

public final class EmitContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final LayoutFlow flow;
    public int label;

    public EmitContinuation2(LayoutFlow flow, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Adds the sign bit to label without touching its lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
