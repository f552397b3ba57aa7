package app.repository;

import L9.m_2;
import Q9.a_2;
import R9.c;

public final class FetchTitleInfoContinuation extends c {
    public int label;
    public Object result;
    public final VideoRepository2 this$0;

    public FetchTitleInfoContinuation(VideoRepository2 videoRepository2, c continuation) {
        super(continuation);
        this.this$0 = videoRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The sign bit flags a resume. Both nulls passed to fetchTitleInfo are placeholders.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Suspension passes straight through. A finished value is wrapped in m_2.
        obj = this.this$0.fetchTitleInfo(null, null, this);
        if (obj == a_2.COROUTINE_SUSPENDED) {
            return obj;
        }
        return new m_2(obj);
    }
}
