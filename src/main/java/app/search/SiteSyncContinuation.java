/*
 * Frame for a suspended SearchSourceManager.buildSourceList call: resuming stores the value in
 * result, sets label's sign bit and calls buildSourceList with itself.
 */
package app.search;

import app.rules.RuleModeConfig;

public final class SiteSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SearchSourceManager sourceState;
    public RuleModeConfig step;
    public Object result;
    public int label;
    public final SearchSourceManager source;

    public SiteSyncContinuation(SearchSourceManager repositoryRuleStateStore, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.source = repositoryRuleStateStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE keeps the low bits, e.g. label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.source.buildSourceList(this);
    }
}
