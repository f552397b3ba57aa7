/*
 * Carries the resume state for CommentRepository.loadComments. Each resume records the result,
 * sets the top bit of label and calls loadComments again with 0L, two zeros, two nulls and this
 * continuation. The suspension marker is returned as is so the caller suspends; a finished value
 * is passed to ResultBoxing.box.
 */
package app.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheTrimContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CommentRepository repository;

    public CacheTrimContinuation(CommentRepository commentRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = commentRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = Integer.MIN_VALUE | this.label;
        Object loadSortedComments = this.repository.loadComments(0L, 0, 0, null, null, this);
        if (loadSortedComments == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return loadSortedComments;
        }
        return ResultBoxing.box(loadSortedComments);
    }
}
