/*
 * Holds resume state for a suspending emit on a DownloadFlowOperator: invokeSuspend stores the
 * resume value, sets the top bit of label and calls emit again with this object as its
 * continuation, passing null as the value.
 */
package app.download.service;

import app.repository.DownloadFlowOperator;

/** Continuation state for {@link DownloadFlowOperator#emit}. */
public final class CollectorEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final DownloadFlowOperator collector;

    public CollectorEmitContinuation(DownloadFlowOperator collector, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return collector.emit(null, this);
    }
}
