/*
 * Frame for a suspended SearchSourceManager.loadConfigWithDelay call; resuming saves the value,
 * sets label's sign bit and re-enters with a 0L delay.
 */
package app.search;

public final class SiteRefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SearchSourceManager sourceState;
    public Object result;
    public int label;
    public final SearchSourceManager source;


    public SiteRefreshContinuation(SearchSourceManager searchSourceManager, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.source = searchSourceManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is added, so label 3 becomes 0x80000003 and keeps its step.
        this.label |= Integer.MIN_VALUE;
        return this.source.loadConfigWithDelay(0L, this);
    }
}
