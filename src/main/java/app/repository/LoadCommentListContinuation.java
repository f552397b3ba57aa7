package app.repository;

import L9.m_2;
import Q9.a_2;
import R9.c;

public final class LoadCommentListContinuation extends c {
    public int label;
    public Object result;
    public final CommentRepository this$0;

    public LoadCommentListContinuation(CommentRepository commentRepository, c continuation) {
        super(continuation);
        this.this$0 = commentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume. All four arguments below are placeholders.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.loadCommentList(0, false, 0, false, this);
        // Suspension passes straight through. Completion wraps the value in m_2.
        if (obj == a_2.COROUTINE_SUSPENDED) {
            return obj;
        }
        return new m_2(obj);
    }
}
