package app.repository;

import L9.m_2;
import Q9.a_2;
import R9.c;

public final class LoadCommentPageContinuation extends c {
    public int label;
    public Object result;
    public final VideoApiRepository this$0;

    public LoadCommentPageContinuation(VideoApiRepository videoApiRepository, c continuation) {
        super(continuation);
        this.this$0 = videoApiRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume. The three zeros below are placeholders.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.loadCommentPage(0, 0, 0, this);
        // The suspension marker goes back unwrapped. Completion wraps the value in m_2.
        if (obj == a_2.COROUTINE_SUSPENDED) {
            return obj;
        }
        return new m_2(obj);
    }
}
