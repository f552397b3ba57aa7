/*
 * Continuation for DownloadRepository.retryFailed. On resume it records the value in result and
 * ORs Integer.MIN_VALUE into label. It then returns retryFailed(this).
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryFailedContinuation extends ContinuationImpl {
    public DownloadRepository L$0;
    /**
     * Generic Object slot for retryFailed; invokeSuspend never touches it.
     */
    public Object L$1;
    public int label;
    public Object result;
    public final DownloadRepository this$0;

    public RetryFailedContinuation(DownloadRepository downloadRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = downloadRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.retryFailed(this);
    }
}
