/*
 * Frame for a suspended SearchSourceManager.findCandidates call; resuming saves the value in
 * result, flags label's sign bit and re-enters findCandidates with this frame.
 */
package app.search;

public final class SiteLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SearchSourceManager sourceState;
    public Object result;
    public int label;
    public final SearchSourceManager source;


    public SiteLoadContinuation(SearchSourceManager searchSourceManager, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.source = searchSourceManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR keeps the low bits, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.source.findCandidates(this);
    }
}
