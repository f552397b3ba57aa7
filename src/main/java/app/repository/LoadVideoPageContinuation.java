package app.repository;

import L9.m_2;
import Q9.a_2;
import R9.c;

public final class LoadVideoPageContinuation extends c {
    public int label;
    public Object result;
    public final VideoApiRepository this$0;

    public LoadVideoPageContinuation(VideoApiRepository videoApiRepository, c continuation) {
        super(continuation);
        this.this$0 = videoApiRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume. The zeros passed to loadVideoPage are placeholders.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.loadVideoPage(0, 0, 0L, this);
        // The suspension marker returns unchanged. Any finished value is wrapped in m_2.
        if (obj == a_2.COROUTINE_SUSPENDED) {
            return obj;
        }
        return new m_2(obj);
    }
}
