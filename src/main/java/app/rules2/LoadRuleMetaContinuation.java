/*
 * Holds the state of a suspended autoLoad call. Resuming stores the result and passes this same
 * frame back to autoLoad on the repository given at construction.
 */
package app.rules2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation frame for SeltaNoScriptManager.autoLoad.
public final class LoadRuleMetaContinuation extends ContinuationImpl {

    public final SeltaNoScriptManager repository;

    // Suspension state and saved locals.
    public Object result;
    public int state;
    public SeltaNoScriptManager cacheStore;
    public SeltaNoScriptManager repositoryLocal;

    public LoadRuleMetaContinuation(SeltaNoScriptManager repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resumption, so autoLoad reuses this frame and its saved
        // locals.
        this.state |= Integer.MIN_VALUE;
        return this.repository.autoLoad(this);
    }
}
