/*
 * Continuation for TellaToRepository.getRecommendedSeriesId. When resumed it saves the value in
 * result and sets label's top bit. It then returns getRecommendedSeriesId(this).
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetRecommendedSeriesIdContinuation extends ContinuationImpl {
    /**
     * Repository slot available to getRecommendedSeriesId; untouched by invokeSuspend.
     */
    public TellaToRepository L$0;
    public int label;
    public Object result;
    public final TellaToRepository this$0;

    public GetRecommendedSeriesIdContinuation(TellaToRepository tellaToRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = tellaToRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getRecommendedSeriesId(this);
    }
}
