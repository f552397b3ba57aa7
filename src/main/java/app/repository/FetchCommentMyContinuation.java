/*
 * Continuation for UserDetailRepository.fetchCommentMy. On resume it saves the value in result and
 * sets the top bit of label. It then re-enters fetchCommentMy with zero arguments and itself, and
 * returns that call's value directly.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchCommentMyContinuation extends ContinuationImpl {
    /**
     * Open slots for fetchCommentMy; invokeSuspend never reads or writes them.
     */
    public UserDetailRepository L$0;
    public UserDetailRepository L$1;
    public int label;
    public Object result;
    public final UserDetailRepository this$0;

    public FetchCommentMyContinuation(UserDetailRepository userDynamicRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = userDynamicRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchCommentMy(0, 0, this);
    }
}
