/*
 * Continuation for VideoDetailRepository.loadTitleStyle with no saved locals. Resuming stores the
 * value, sets the top bit of state and re-enters loadTitleStyle with this object, returning its
 * result unwrapped.
 */
package app.coroutine3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final VideoDetailRepository this$0;

    public LoadContinuation(VideoDetailRepository videoDetailRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = videoDetailRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.loadTitleStyle(0, this);
    }
}
