/*
 * Continuation for UserDetailRepository.fetchDanmakuMy. invokeSuspend keeps the resume value in
 * result and marks label's top bit. It then calls fetchDanmakuMy with zero arguments and itself,
 * and returns whatever that call produces.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchDanmakuMyContinuation extends ContinuationImpl {
    /**
     * Public slots that fetchDanmakuMy may fill; invokeSuspend leaves them untouched.
     */
    public UserDetailRepository L$0;
    public UserDetailRepository L$1;
    public int label;
    public Object result;
    public final UserDetailRepository this$0;

    public FetchDanmakuMyContinuation(UserDetailRepository userDynamicRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = userDynamicRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchDanmakuMy(0, 0, this);
    }
}
