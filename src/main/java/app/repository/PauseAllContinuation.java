/*
 * Continuation for DownloadRepository.pauseAll. On resume it saves the value in result and sets
 * label's top bit. It then returns whatever pauseAll(this) gives back.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Iterator;

public final class PauseAllContinuation extends ContinuationImpl {
    public DownloadRepository L$0;
    /**
     * An Iterator slot available to pauseAll; invokeSuspend itself never assigns it.
     */
    public Iterator L$1;
    public int label;
    public Object result;
    public final DownloadRepository this$0;

    public PauseAllContinuation(DownloadRepository downloadRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = downloadRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.pauseAll(this);
    }
}
