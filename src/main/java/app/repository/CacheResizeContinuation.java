/*
 * Keeps the resume state for CommentRepository.reportComment. invokeSuspend saves the result, sets
 * the top bit of label and calls reportComment again with 0, two nulls, false and itself. The
 * suspension marker is returned unchanged so the caller suspends; any other value is passed
 * through ResultBoxing.box.
 */
package app.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheResizeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CommentRepository repository;

    public CacheResizeContinuation(CommentRepository commentRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = commentRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = Integer.MIN_VALUE | this.label;
        Object reportComment = this.repository.reportComment(0, null, null, false, this);
        if (reportComment == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return reportComment;
        }
        return ResultBoxing.box(reportComment);
    }
}
