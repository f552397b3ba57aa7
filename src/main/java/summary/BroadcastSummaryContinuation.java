/*
 * Holds the resumption state for MessageSyncer.sync and, when resumed, hands itself straight back
 * to sync.
 */
package summary;

public final class BroadcastSummaryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;
    public final MessageSyncer owner;

    public BroadcastSummaryContinuation(MessageSyncer summarySyncer, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = summarySyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before re-entering sync, so the stored label carries a
        // resume marker.
        this.label |= Integer.MIN_VALUE;
        return MessageSyncer.sync(this.owner, this);
    }
}
