/*
 * Keeps the suspended state of SearchPresenter.collectSources, saving the presenter in L$0 and a
 * flag in Z$0.
 */
package app.search.entry;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of SearchPresenter.collectSources.
 */
public final class SuspendStateMachine extends ContinuationImpl {
    public SearchPresenter L$0;
    public boolean Z$0;
    public int label;
    public final SearchPresenter this$0;
    public Object result;

    public SuspendStateMachine(SearchPresenter searchPresenter, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = searchPresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters collectSources with false as the flag. The flag saved in Z$0 is kept
        // separately on this object.
        return this.this$0.collectSources(false, this);
    }
}
