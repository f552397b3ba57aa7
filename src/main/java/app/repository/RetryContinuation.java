/*
 * Continuation for DownloadRepository.retry. When resumed it stores the value in result and sets
 * label's top bit. It then returns retry(null, this).
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public DownloadRepository L$0;
    /**
     * A String slot open to retry; invokeSuspend does not assign it.
     */
    public String L$1;
    public int label;
    public Object result;
    public final DownloadRepository this$0;

    public RetryContinuation(DownloadRepository downloadRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = downloadRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.retry(null, this);
    }
}
