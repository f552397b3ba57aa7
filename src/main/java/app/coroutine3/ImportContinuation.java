/*
 * Continuation for VideoDetailRepository.importVideo. It holds an int, a string and the repository
 * across suspensions, and on resume calls importVideo again with itself as the continuation.
 */
package app.coroutine3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import L9.m_2;

public final class ImportContinuation extends ContinuationImpl {
    public int I$0;
    public String L$1;
    public VideoDetailRepository L$2;
    public Object result;
    public int state;
    public final VideoDetailRepository this$0;

    public ImportContinuation(VideoDetailRepository videoDetailRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = videoDetailRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object importVideo;
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        importVideo = this.this$0.importVideo(0, null, this);
        // The suspended marker is returned as is so suspension propagates upward; a finished value
        // is wrapped in a new m_2 instead.
        return importVideo == CoroutineSingletons.COROUTINE_SUSPENDED ? importVideo : new m_2(importVideo);
    }
}
