/*
 * Keeps the resume state for CommentRepository.loadReplies. invokeSuspend saves the result, sets
 * the top bit of label and calls loadReplies again with three zeros, false and itself. When that
 * call returns the suspension marker, it is passed up unchanged; otherwise the value goes through
 * ResultBoxing.box.
 */
package app.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheSyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CommentRepository repository;

    public CacheSyncContinuation(CommentRepository commentRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = commentRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = Integer.MIN_VALUE | this.label;
        Object loadCommentThreads = this.repository.loadReplies(0, 0, 0, false, this);
        if (loadCommentThreads == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return loadCommentThreads;
        }
        return ResultBoxing.box(loadCommentThreads);
    }
}
