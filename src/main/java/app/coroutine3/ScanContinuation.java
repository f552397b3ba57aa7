/*
 * Continuation for VideoDetailRepository.scanLog with no saved locals. Resuming records the value,
 * flags state and calls scanLog again with this object.
 */
package app.coroutine3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import L9.m_2;

public final class ScanContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final VideoDetailRepository this$0;

    public ScanContinuation(VideoDetailRepository videoDetailRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = videoDetailRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object scanLog;
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        scanLog = this.this$0.scanLog(0, 0, this);
        // The suspended marker returns as is so the caller suspends too; any other value is
        // wrapped in a new m_2.
        return scanLog == CoroutineSingletons.COROUTINE_SUSPENDED ? scanLog : new m_2(scanLog);
    }
}
