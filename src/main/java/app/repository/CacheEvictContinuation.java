/*
 * Holds the resume state for CommentRepository.postComment. Resuming saves the result, sets the
 * top bit of label and calls postComment again with 0L, three nulls and this object. The
 * suspension marker goes back up untouched; a finished value is passed through ResultBoxing.box.
 */
package app.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheEvictContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CommentRepository repository;

    public CacheEvictContinuation(CommentRepository commentRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = commentRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = Integer.MIN_VALUE | this.label;
        Object postComment = this.repository.postComment(0L, null, null, null, this);
        if (postComment == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return postComment;
        }
        return ResultBoxing.box(postComment);
    }
}
