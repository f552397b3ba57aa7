/*
 * Continuation for VideoDetailRepository.importVideoProgress. It keeps the repository and an int
 * across suspensions, and re-enters that method with itself when resumed.
 */
package app.coroutine3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CloseContinuation extends ContinuationImpl {
    public VideoDetailRepository L$1;
    public int I$0;
    public Object result;
    public int state;
    public final VideoDetailRepository this$0;

    public CloseContinuation(VideoDetailRepository videoDetailRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = videoDetailRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of state is set on every resume before re-entry.
        this.state |= Integer.MIN_VALUE;
        return this.this$0.importVideoProgress(0, this);
    }
}
