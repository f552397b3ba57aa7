/*
 * Continuation for VideoDetailRepository.export. It saves the repository and two strings between
 * suspensions and, when resumed, calls export again with itself as the continuation.
 */
package app.coroutine3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import L9.m_2;

public final class ExportContinuation extends ContinuationImpl {
    public VideoDetailRepository L$1;
    public String L$2;
    public String L$3;
    public Object result;
    public int state;
    public final VideoDetailRepository this$0;

    public ExportContinuation(VideoDetailRepository videoDetailRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = videoDetailRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object export;
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        export = this.this$0.export(null, null, this);
        // COROUTINE_SUSPENDED passes through unchanged so the caller suspends too; any other
        // result is wrapped in a new m_2 before returning.
        return export == CoroutineSingletons.COROUTINE_SUSPENDED ? export : new m_2(export);
    }
}
