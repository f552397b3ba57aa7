/*
 * Suspension frame for DownloadFlowOperator.emit, built like DownloadProgressContinuation;
 * invokeSuspend stores the resume value and re-enters emit with this frame.
 */
package app.download2;

import app.repository.DownloadFlowOperator;

public final class VideoIdContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final DownloadFlowOperator operator;

    public VideoIdContinuation(DownloadFlowOperator downloadFlowOperator, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.operator = downloadFlowOperator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label to flag a resume.
        this.label |= Integer.MIN_VALUE;
        return this.operator.emit(null, this);
    }
}
