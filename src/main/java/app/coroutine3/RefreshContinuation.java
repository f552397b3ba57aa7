/*
 * Continuation for VideoDetailRepository.refresh with no saved locals. On resume it records the
 * value, flags state and calls refresh again with this object.
 */
package app.coroutine3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import L9.m_2;

public final class RefreshContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final VideoDetailRepository this$0;

    public RefreshContinuation(VideoDetailRepository videoDetailRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = videoDetailRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object refresh;
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        refresh = this.this$0.refresh(0, 0, this);
        // The suspended marker passes through unchanged; every other result is wrapped in a new
        // m_2.
        return refresh == CoroutineSingletons.COROUTINE_SUSPENDED ? refresh : new m_2(refresh);
    }
}
