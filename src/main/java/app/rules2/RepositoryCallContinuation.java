/*
 * Frame that stores the resumed value and hands itself back to unload on the captured repository,
 * which carries on from the saved state.
 */
package app.rules2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation frame for SeltaNoScriptManager.unload.
public final class RepositoryCallContinuation extends ContinuationImpl {

    public final SeltaNoScriptManager repository;
    public Object result;
    public int state;
    public SeltaNoScriptManager cache;

    public RepositoryCallContinuation(SeltaNoScriptManager repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells unload it is being resumed, so it reuses this frame rather than
        // starting afresh.
        this.state |= Integer.MIN_VALUE;
        return this.repository.unload(this);
    }
}
