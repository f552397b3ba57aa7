/*
 * Frame for a suspended SearchSourceManager.prepareEngine call: resuming records the value in
 * result, marks label with its sign bit and re-enters prepareEngine passing itself.
 */
package app.search;

import app.rules.RuleModeConfig;

public final class SiteCleanupContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SearchSourceManager sourceState;
    public RuleModeConfig step;
    public Object result;
    public int label;
    public final SearchSourceManager source;


    public SiteCleanupContinuation(SearchSourceManager repositoryRuleStateStore, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.source = repositoryRuleStateStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, so the suspension point survives, e.g. a label of 2 becomes
        // 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.source.prepareEngine(this);
    }
}
