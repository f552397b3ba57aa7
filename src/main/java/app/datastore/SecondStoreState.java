/*
 * Resumption state for TellaToRecommendCache.loadRecommend, re-entered with itself after the
 * result is stored.
 */
package app.datastore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SecondStoreState extends ContinuationImpl {
    public Object pending;
    public Object result;
    public int label;
    public final TellaToRecommendCache this$0;

    public SecondStoreState(TellaToRecommendCache tellaToRecommendCache, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = tellaToRecommendCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE keeps the low bits, so 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadRecommend(this);
    }
}
