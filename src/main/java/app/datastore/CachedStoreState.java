/*
 * Saved state for TellaToRecommendCache.readRecommendJson; when resumed it keeps the result and
 * calls that method again with itself.
 */
package app.datastore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CachedStoreState extends ContinuationImpl {
    public TellaToRecommendCache cachedStore;
    public Object result;
    public int label;
    public final TellaToRecommendCache this$0;

    public CachedStoreState(TellaToRecommendCache tellaToRecommendCache, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = tellaToRecommendCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so a label of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.readRecommendJson(this);
    }
}
