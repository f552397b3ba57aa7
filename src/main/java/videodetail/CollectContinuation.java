/*
 * Resumes a suspended emit on DownloadFlowOperator. invokeSuspend saves the resumed value in
 * result, then calls emit again with a null value and this same object, which carries the saved
 * label.
 */
package videodetail;

import app.repository.DownloadFlowOperator;

public final class CollectContinuation extends R9.c {
    public Object result;
    public int label;
    public final DownloadFlowOperator collector;

    public CollectContinuation(DownloadFlowOperator downloadFlowOperator, P9.c continuation) {
        super(continuation);
        this.collector = downloadFlowOperator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
