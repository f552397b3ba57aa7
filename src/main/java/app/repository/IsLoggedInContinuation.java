/*
 * Continuation for CommentRepository.isLoggedIn. Each resume records the value in result and sets
 * label's top bit. It then returns the result of isLoggedIn called with this continuation.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IsLoggedInContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CommentRepository this$0;

    public IsLoggedInContinuation(CommentRepository commentRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = commentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.isLoggedIn(this);
    }
}
