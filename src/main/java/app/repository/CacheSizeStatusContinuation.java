/*
 * Keeps the resume state for DownloadStatsRepository.getCompletedBytes. On resume the result is
 * stored and label gains its top bit. The value of getCompletedBytes for this continuation is then
 * returned directly, whether it is a value or the suspension marker.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheSizeStatusContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DownloadStatsRepository repository;

    public CacheSizeStatusContinuation(DownloadStatsRepository downloadStatsRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = downloadStatsRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getCompletedBytes(this);
    }
}
