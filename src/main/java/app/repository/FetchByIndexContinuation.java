package app.repository;

import L9.m_2;
import Q9.a_2;
import R9.c;

public final class FetchByIndexContinuation extends c {
    public int label;
    public Object result;
    public final VideoRepository2 this$0;

    public FetchByIndexContinuation(VideoRepository2 videoRepository2, c continuation) {
        super(continuation);
        this.this$0 = videoRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume. The index 0 below is a placeholder.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.fetchByIndex(0, this);
        // Suspension returns unwrapped. A completed value is wrapped in m_2.
        if (obj == a_2.COROUTINE_SUSPENDED) {
            return obj;
        }
        return new m_2(obj);
    }
}
