/*
 * Continuation for DetailTitleUpdater.applyTabTitles that keeps one string between suspensions.
 * When resumed it stores the value, sets the top bit of state and re-enters applyTabTitles with
 * itself, returning the result unwrapped.
 */
package app.coroutine3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public String L$0;
    public Object result;
    public int state;
    public final DetailTitleUpdater this$0;

    public RetryContinuation(DetailTitleUpdater detailTitleUpdater, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = detailTitleUpdater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.applyTabTitles(null, null, this);
    }
}
