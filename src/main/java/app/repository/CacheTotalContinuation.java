/*
 * Holds the resume state for DownloadStatsRepository.getTotalDownloadSize. Resuming stores the
 * result in value, sets the top bit of label and returns whatever getTotalDownloadSize produces
 * for this continuation.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheTotalContinuation extends ContinuationImpl {
    public DownloadStatsRepository savedRepository;
    public long savedLong;
    public Object value;
    public int label;
    public final DownloadStatsRepository repository;

    public CacheTotalContinuation(DownloadStatsRepository downloadStatsRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = downloadStatsRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // The OR leaves the low bits in place; for example, label 2 becomes 0x80000002.
        this.label = Integer.MIN_VALUE | this.label;
        return this.repository.getTotalDownloadSize(this);
    }
}
