package app.repository;

import R9.c;

public final class IsLoggedInContinuation extends c {
    public int label;
    public Object result;
    public final CommentRepository this$0;

    public IsLoggedInContinuation(CommentRepository commentRepository, c continuation) {
        super(continuation);
        this.this$0 = commentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume. The result is returned without wrapping.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.isLoggedIn(this);
    }
}
