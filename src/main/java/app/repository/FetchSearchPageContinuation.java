package app.repository;

import L9.m_2;
import Q9.a_2;
import R9.c;

public final class FetchSearchPageContinuation extends c {
    public int label;
    public Object result;
    public final VideoRepository2 this$0;

    public FetchSearchPageContinuation(VideoRepository2 videoRepository2, c continuation) {
        super(continuation);
        this.this$0 = videoRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume. All nine arguments to fetchSearchPage are placeholders.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.fetchSearchPage(0, null, null, null, null, null, 0, 0, this);
        // Suspension passes straight through. A completed value is wrapped in m_2.
        if (obj == a_2.COROUTINE_SUSPENDED) {
            return obj;
        }
        return new m_2(obj);
    }
}
