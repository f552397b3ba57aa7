/*
 * Resume frame for a suspending TellaToFeedRepository.fetchSeries call. It stores the resumed
 * value, flags the state and re-enters fetchSeries with itself, returning whatever that call
 * returns.
 */
package app.tellato.detail;

public final class LocateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public final TellaToFeedRepository owner;

    public LocateContinuation(TellaToFeedRepository this$0, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set, so the other state bits are kept for the re-entered call.
        this.state |= Integer.MIN_VALUE;
        Object fetchSeries = this.owner.fetchSeries(null, this);
        return fetchSeries == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? fetchSeries : fetchSeries;
    }
}
