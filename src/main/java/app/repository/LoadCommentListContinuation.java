/*
 * Continuation whose invokeSuspend stores the resume value in result and sets label's top bit. It
 * then calls CommentRepository.postCommentLike with zero and false arguments plus itself, and
 * returns that outcome.
 */
package app.repository;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadCommentListContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CommentRepository this$0;

    public LoadCommentListContinuation(CommentRepository commentRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = commentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Integer.MIN_VALUE is 0x80000000, so label 1 turns into -2147483647 while keeping its low
        // bit.
        obj = this.this$0.postCommentLike(0, false, 0, false, this);
        // The suspension marker goes back as is; a finished value is returned as the callee gave it.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return obj;
    }
}
