/*
 * Holds the resumption state for MessageSyncer.refresh, including saved values such as a forced
 * flag and a count, and when resumed re-enters refresh with itself.
 */
package summary;

public final class LatestBroadcastContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object savedState;
    public BroadcastTimesKt broadcastTimes;
    public boolean forced;
    public int count;
    public Object result;
    public int label;
    public final MessageSyncer owner;

    public LatestBroadcastContinuation(MessageSyncer messageSyncer, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = messageSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set first to mark the re-entry as a resumption. The first
        // argument to refresh is always false here, whatever the original call passed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.refresh(false, this);
    }
}
