/*
 * Continuation for CommentRepository.getAvatar. On resume it saves the value in result and sets
 * label's top bit. It then returns whatever getAvatar(this) yields.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.ui.OptionalUrlResolver;

public final class GetAvatarContinuation extends ContinuationImpl {
    /**
     * Holds an OptionalUrlResolver for getAvatar; invokeSuspend neither sets nor reads it.
     */
    public OptionalUrlResolver L$0;
    public int label;
    public Object result;
    public final CommentRepository this$0;

    public GetAvatarContinuation(CommentRepository commentRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = commentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getAvatar(this);
    }
}
