/*
 * Holds the paused state of DownloadFlowOperator.emit: result takes the value the awaited step
 * finished with, label tracks the step, and invokeSuspend passes this object back to emit.
 */
package app.history.sync;

import app.repository.DownloadFlowOperator;

public final class DownloadFlowEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final DownloadFlowOperator this$0;
    public Object result;
    public int label;

    public DownloadFlowEmitContinuation(DownloadFlowOperator downloadFlowOperator, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = downloadFlowOperator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
