/*
 * Suspended state for the operator's emit call; on resume it stores the incoming result and calls
 * emit again with a null value and itself.
 */
package flow.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import app.repository.DownloadFlowOperator;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DownloadFlowOperator collector;

    public EmitContinuation(DownloadFlowOperator downloadFlowOperator, Continuation continuation) {
        super(continuation);
        this.collector = downloadFlowOperator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit flags resumption while the lower bits of the saved label stay intact.
        this.label |= -2147483648;
        return this.collector.emit(null, this);
    }
}
