/*
 * Holds the resume state for DownloadStatsRepository.getRemainingWait. Resuming stores the result
 * in value, sets the top bit of label and returns whatever getRemainingWait yields for this
 * continuation.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheSizeContinuation extends ContinuationImpl {
    public DownloadStatsRepository savedRepository;
    public long savedLong;
    public Object value;
    public int label;
    public final DownloadStatsRepository repository;

    public CacheSizeContinuation(DownloadStatsRepository downloadStatsRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = downloadStatsRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // ORing with Integer.MIN_VALUE keeps the low bits, so label 1 becomes 0x80000001.
        this.label = Integer.MIN_VALUE | this.label;
        return this.repository.getRemainingWait(this);
    }
}
