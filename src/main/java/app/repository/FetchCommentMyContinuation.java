package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchCommentMyContinuation extends ContinuationImpl {
    /**
     * L$0 and L$1 carry the repository across the suspension points.
     */
    public UserDynamicRepository L$0;
    public UserDynamicRepository L$1;
    public int label;
    public Object result;
    public final UserDynamicRepository this$0;

    public FetchCommentMyContinuation(UserDynamicRepository userDynamicRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = userDynamicRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume. The zeros are placeholders for the static fetchCommentMy.
        this.label |= Integer.MIN_VALUE;
        return UserDynamicRepository.fetchCommentMy(this.this$0, 0, 0, this);
    }
}
