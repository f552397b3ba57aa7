/*
 * Continuation that holds the suspended state of HomePresenter.fetchChannels and re-enters that
 * method when resumed.
 */
package app.home;

public final class HomeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final HomePresenter host;
    public HomePresenter owner;
    public Object result;
    public int resumeState;

    public HomeContinuation(HomePresenter homePresenter, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.host = homePresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Saves the resumed value, sets the top bit of resumeState, then calls fetchChannels again
        // with this same continuation.
        this.result = obj;
        this.resumeState |= Integer.MIN_VALUE;
        return this.host.fetchChannels(this);
    }
}
