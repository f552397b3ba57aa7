/*
 * Holds the paused state of UserScopeProvider.resolveScope, keeping a HistoryReconciler in
 * reconciler across the pause; invokeSuspend stores the resume value and calls resolveScope again
 * with this object.
 */
package app.history.sync;

public final class RepositoryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public HistoryReconciler reconciler;
    public Object result;
    public int label;
    public final UserScopeProvider this$0;

    public RepositoryContinuation(UserScopeProvider userScopeProvider, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = userScopeProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveScope(this);
    }
}
